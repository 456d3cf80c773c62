/*
 * Implements Provider3 once for many unrelated call sites. Each kind either reads or builds a
 * value from target, or runs a small action, when invoke is called. The values include a media
 * projection, a sticker folder path, view models, dp-to-pixel sizes, a drawable and a
 * SurfaceTexture for a GlTexture. The actions start the VIP screen or the splash ad, or redraw a
 * view. Branches that only act still yield Unit or whatever the called method returns, since
 * invoke always has a value.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.player.ui.timeline.TimeLineView
import com.rallevex.player.ui.widget.transition.TransitionImageView
import com.rallevex.recgo.setting.SettingsActivity
import com.rallevex.recgo.ui.activity.splash.SplashActivity
import com.rallevex.recgo.vip.VipActivity
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.util.Locale

/**
 * One class for many small callbacks. kind picks the branch and target must be of the type that
 * branch casts to, or a ClassCastException is thrown. Kinds 13 and above all take the last branch.
 */
class FrameTicker(private val kind: Int, private val target: Any?) : Provider3 {
    override fun invoke(): Any? = when (kind) {
        // Kind 0 asks the session's state, which must be a RecordController, for its media
        // projection with true.
        0 -> ((target as RecordingSession).state as RecordController).getMediaProjection(true)
        // Kind 1 hands back target unchanged, turning a fixed value into a provider.
        1 -> target
        2 -> {
            val activity = target as SettingsActivity
            // The VIP screen is opened with a fixed fromType extra through the companion helper,
            // using the settings activity as the context.
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, Intent(activity, VipActivity::class.java).apply { putExtra("fromType", "录屏清晰度") })
        }
        3 -> {
            val activity = target as SplashActivity
            // Marked loaded before the readiness check, so the flag is set even when the ad is not
            // shown here.
            activity.adLoaded = true
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            // The ad is shown only once the app context reports ready.
            if (activity.appContext.isAppReady) {
                activity.loadAndShowAd()
            }
            // Gives this branch a value, since the when is invoke's result.
            Unit
        }
        4 -> (target as ClickThrottleAdapter).adShowListener
        5 -> {
            val manager = target as StickerFileManager
            val context = manager.context

            // On API 24 and above the first entry of the locale list is used, and below that the
            // single deprecated locale.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleHelper.getFirstLocale(context.resources.configuration.locales)
            } else {
                context.resources.configuration.locale
            }

            // Chinese without a script tag is split by region: mo, hk and tw give zh-Hant, and any
            // other region gives zh-Hans.
            val language = if (locale.language.lowercase(Locale.ROOT) == "zh") {
                if (!TextUtils.isEmpty(locale.getScript())) {
                    // A script tag wins over the region: a zh locale with script Hant gives
                    // zh-Hant, and with script Hans gives zh-Hans and so the Chinese folder. The
                    // language is lowercased, but the script is kept as the locale reports it.
                    locale.language.lowercase(Locale.ROOT) + '-' + locale.script
                } else if (locale.country.lowercase(Locale.ROOT) in arrayOf("mo", "hk", "tw")) {
                    "zh-Hant"
                } else {
                    "zh-Hans"
                }
            } else {
                // Every other language keeps only its lowercased code; for example en_US gives en,
                // which leads to the plain sticker folder.
                locale.language.lowercase(Locale.ROOT)
            }
            // Only zh-Hans gets the Chinese sticker folder. For example, zh_CN gives sticker-zh,
            // while zh_TW (zh-Hant) gives sticker.
            val dirName = if (language == "zh-Hans") "sticker-zh" else "sticker"
            // The folder is created when missing, so callers always get a path, and the mkdirs
            // result is not checked.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), dirName)
            if (!file.exists()) {
                file.mkdirs()
            }
            file.absolutePath
        }
        6 -> {
            val fragment = target as StickerFragment
            // The sticker fragment must sit inside a StickerPanelFragment, or the cast throws
            // ClassCastException.
            val panel = fragment.getParentFragment() as StickerPanelFragment
            panel.viewModel.value
        }
        7 -> {
            val panel = target as StickerPanelFragment
            // requireActivity throws IllegalStateException when the panel is not attached, and the
            // activity must be a PreviewActivity.
            val activity = panel.requireActivity()
            (activity as PreviewActivity).editorViewModel
        }
        8 -> {
            val fragment = target as StorageDialog
            // Converts 14dp and 16dp to pixels. At density 2.0 this gives 28.5 and 32.5.
            val smallSize = fragment.requireContext().resources.displayMetrics.density * 14 + 0.5f
            val largeSize = fragment.requireContext().resources.displayMetrics.density * 16 + 0.5f
            // The drawable receives the two pixel sizes, the 14dp one first.
            ProgressDrawable(smallSize, largeSize)
        }
        9 -> {
            val sink = target as GlTexture
            // The flags are reset before a new SurfaceTexture is made on the sink's texture id.
            // Each call creates a new one.
            sink.frameAvailable = true
            sink.dirty = false
            val textureId = sink.id
            val surfaceTexture = SurfaceTexture(textureId)
            // GlTexture's surfaceTextureLazy calls this branch, so there it runs once per texture.
            surfaceTexture
        }
        10 -> {
            val view = target as TimeLineView
            val scales = TimeLineView.TIME_SCALES
            // Redraw is requested with invalidate, which also gives this branch its Unit value.
            view.invalidate()
        }
        11 -> {
            val view = target as TransitionImageView
            view.renderFrame()
        }
        12 -> {
            val state = target as GestureState
            val binding = state.binding
            // Once the frame has its new size, the zoom is reset to fit it.
            binding.videoSurfaceFrame.controller.resetState()
        }
        else -> {
            // Returns 6dp in pixels, for example 15.0 at density 2.5.
            val controller = target as BrightnessVolumeController
            6 * controller.activity.resources.displayMetrics.density
        }
    }

    companion object {
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            // The log line is written for every call, including the null-intent case that then
            // returns early.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // The click check runs before the activity is started, and a null intent skips both.
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            context.startActivity(intent)
        }
    }
}
