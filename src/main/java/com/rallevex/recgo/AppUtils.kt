/*
 * Static helpers for permissions, device checks, drawing and formatting, all kept on the companion
 * of a class that cannot be instantiated. The three public requestPermissions overloads lead into
 * one private routine. It wraps the caller's callback in a listener and hands that listener to
 * PermissionBuilder for the matching host type. hasPermissions and hasAllPermissions reduce to
 * findDeniedPermissions. setIndicatorBounds measures both tabs through getTabViewRect before it
 * interpolates between them. The other helpers stand alone, except that getPaintbrushShape writes
 * a default back to the preferences it reads.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.hardware.Camera
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.core.content.edit
import androidx.core.graphics.createBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import java.util.Locale

class AppUtils private constructor() {
    companion object {
        fun findDeniedPermissions(context: Context, vararg permissions: String): Pair<Boolean, Array<String>> {
            // toSet drops duplicates before checking, and empty strings are skipped, so an empty
            // or all-empty argument list yields (true, empty array).
            val deniedPermissions = permissions.toSet().filter {
                it.isNotEmpty() && context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
            }

            return if (deniedPermissions.isEmpty()) {
                Pair(true, emptyArray())
            } else {
                // The array holds only the denied permissions. When everything is granted it is
                // empty, unlike the callback of requestPermissions3.
                Pair(false, deniedPermissions.toTypedArray())
            }
        }

        fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
            return findDeniedPermissions(context, *permissions).first
        }

        fun hasPermissions(context: Context, vararg permissions: String) = findDeniedPermissions(context, *permissions).first

        fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, callback: (Boolean, Array<String>) -> Unit) {
            requestPermissions3(activity, callback, permissions)
        }

        fun requestPermissions(fragment: Fragment, permissions: Array<String>, callback: (Boolean, Array<String>) -> Unit) {
            requestPermissions3(fragment, callback, permissions)
        }

        /**
         * BaseActivity3 is tested first in the when of requestPermissions3, so an object that is
         * also a FragmentActivity still takes the BaseActivity3 branch.
         */
        fun requestPermissions(activity: BaseActivity3, permissions: Array<String>, callback: (Boolean, Array<String>) -> Unit) {
            requestPermissions3(activity, callback, permissions)
        }

        /**
         * @param contextFragment activity(BaseActivity)/Fragment(BaseFragment)
         * @param callback 回调函数 将会在getDenied回调或者全部通过的时候触发一次
         *   参数1： 是否全部通过？是/否
         *   参数2： 被拒绝的权限（全部通过时为请求的权限）
         * @param permissions permissions => [Manifest.permission.CAMERA, ...]
         */
        private fun requestPermissions3(contextFragment: Any, callback: (Boolean, Array<String>) -> Unit, permissions: Array<String>) {
            // Both listener methods hand their result to the main thread. They call the callback
            // directly when already on the main looper and otherwise post it through a new
            // Handler, so the callback always runs on the main thread. allGranted passes the full
            // requested array, and getDenied passes only the denied list.
            val listener = object : PermissionListener {
                override fun allGranted() {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback(true, permissions)
                    } else {
                        android.os.Handler(Looper.getMainLooper()).post {
                            callback(true, permissions)
                        }
                    }
                }

                override fun getDenied(deniedList: List<String>) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback(false, deniedList.toTypedArray())
                    } else {
                        android.os.Handler(Looper.getMainLooper()).post {
                            callback(false, deniedList.toTypedArray())
                        }
                    }
                }
            }
            // A host of any other type returns without requesting anything, so the callback is
            // never invoked.
            when (contextFragment) {
                is BaseActivity3 -> PermissionBuilder(contextFragment, listener).apply {
                    requestMultiPermissions(permissions)
                }
                is Fragment -> PermissionBuilder(contextFragment, listener).apply {
                    requestMultiPermissions(permissions)
                }
                is FragmentActivity -> PermissionBuilder(contextFragment, listener).apply {
                    requestMultiPermissions(permissions)
                }
                else -> return
            }
        }

        // 用于检测相机是否可用
        fun isCameraUsable(context: Context): Boolean {
            var canUse = true
            // On the listed brands the permission check is not relied on. The camera is actually
            // opened and its parameters read and written back, and any exception marks it
            // unusable.
            if (Build.BRAND.lowercase(Locale.getDefault()) == "oppo" || Build.BRAND.lowercase(Locale.getDefault()) == "vivo" || Build.BRAND.lowercase(Locale.getDefault()) == "xiaomi" || Build.BRAND.lowercase(Locale.getDefault()) == "lenovo" || Build.BRAND.lowercase(Locale.getDefault()) == "meizu" || Build.BRAND.lowercase(Locale.getDefault()) == "smartisan") {
                var mcamera: Camera? = null
                runCatching {
                    mcamera = Camera.open()
                    val mParameters = mcamera?.parameters
                    mcamera?.parameters = mParameters
                }.onFailure {
                    canUse = false
                }
                // A null camera, meaning open failed or returned nothing, reports false at once.
                if (mcamera == null) {
                    return false
                }
                // A failure while releasing the camera also counts as unusable.
                runCatching { mcamera?.release() }.onFailure { canUse = false }
                return canUse
            }
            // Every other brand only checks that the CAMERA permission is granted.
            return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }

        fun isMicrophoneUsable(): Boolean {
            val sampleRate = 44100
            val channelConfig = AudioFormat.CHANNEL_IN_MONO
            val audioFormat = AudioFormat.ENCODING_PCM_16BIT
            // getMinBufferSize returns a negative error code when the 44100 Hz mono 16-bit
            // configuration is unsupported, hence the <= 0 guard.
            val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
            if (bufferSize <= 0) return false
            val buffer = ShortArray(bufferSize)
            var audioRecord: AudioRecord? = null
            val record: AudioRecord = try {
                audioRecord = AudioRecord(
                    MediaRecorder.AudioSource.DEFAULT,
                    sampleRate,
                    channelConfig,
                    audioFormat,
                    bufferSize
                )
                audioRecord.startRecording()
                audioRecord
            } catch (e: Exception) {
                // If construction or startRecording throws, whatever was created is released and
                // the mic is reported unusable.
                audioRecord?.release()
                return false
            }

            // Result codes: 1 means recording never started, -1 means read returned no samples,
            // and 100 means samples arrived. Only 100 passes the final check. Each branch stops
            // and releases the recorder first.
            val result = if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                record.stop()
                record.release()
                1
            } else {
                val bytesRead = record.read(buffer, 0, bufferSize)
                if (bytesRead > 0) {
                    record.stop()
                    record.release()
                    100
                } else {
                    record.stop()
                    record.release()
                    -1
                }
            }
            return result != -1 && result != 1
        }

        fun createPaintbrushBitmap(context: Context): Bitmap {
            val drawable = context.getDrawable(R.drawable.ic_image_edit_paintbrush_mosaic_color1) as VectorDrawable
            // A non-positive intrinsic size falls back to 96 dp in pixels, rounded. For example,
            // density 2.0 gives (192 + 0.5).toInt() = 192.
            val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: (96 * context.resources.displayMetrics.density + 0.5f).toInt()
            val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: (96 * context.resources.displayMetrics.density + 0.5f).toInt()
            val bitmap = createBitmap(width, height)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            return bitmap
        }

        fun getPaintbrushShape(sharedPreference: SharedPreferences): ShapeType {
            val defaultShape = ShapeType.HAND_WRITE
            val values = enumValues<ShapeType>()
            val index = sharedPreference.getInt("paintbrush_shape", -1)
            // The stored value is an enum ordinal. A missing key (-1) or an ordinal at or beyond
            // the enum's size falls back to HAND_WRITE. That default is then persisted so later
            // reads find a valid index.
            val shape = if (index in values.indices) values[index] else null
            if (shape == null) {
                sharedPreference.edit {
                    putInt("paintbrush_shape", defaultShape.ordinal)
                }
                return defaultShape
            }
            return shape
        }

        fun setIndicatorBounds(
            tabLayout: TabLayout, startTab: View?, endTab: View?, positionOffset: Float, indicator: Drawable
        ) {
            val startBounds = getTabViewRect(tabLayout, startTab)
            val endBounds = getTabViewRect(tabLayout, endTab)
            // lerp moves linearly from the start value to the end value by positionOffset. For
            // example, start left 100, end left 300 and offset 0.25 give 150.
            val left = com.google.android.material.animation.AnimationUtils.lerp(startBounds.left.toInt(), endBounds.left.toInt(), positionOffset)
            val right = com.google.android.material.animation.AnimationUtils.lerp(startBounds.right.toInt(), endBounds.right.toInt(), positionOffset)
            // Only left and right change; the indicator keeps its existing top and bottom.
            indicator.setBounds(left, indicator.bounds.top, right, indicator.bounds.bottom)
        }

        private fun getTabViewRect(tabLayout: TabLayout, tabView: View?): RectF {
            if (tabView == null) {
                // A missing tab gives an empty rect at 0,0, so the indicator interpolates toward
                // the left edge.
                return RectF()
            }
            // When the indicator is not full width, the bounds hug the tab's visible content,
            // widened to at least 24 dp and centred on the tab. Otherwise the whole tab view's
            // bounds are used.
            return if (!tabLayout.isTabIndicatorFullWidth && tabView is TabLayout.TabView) {
                // The tab's content spans its visible children (icon, text or custom view).
                val content = (0 until tabView.childCount).map { tabView.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
                // With no visible children, both extents come out as 0.
                val labelWidth = (content.maxOfOrNull { it.right } ?: 0) - (content.minOfOrNull { it.left } ?: 0)
                val labelHeight = (content.maxOfOrNull { it.bottom } ?: 0) - (content.minOfOrNull { it.top } ?: 0)
                val minWidth = (24 * tabView.context.resources.displayMetrics.density).toInt()
                // For example, at density 3 minWidth is 72. Content 50 px wide becomes 72, so on a
                // tab centred at 200 the left is 164 and the right is 236.
                val adjustedWidth = if (labelWidth < minWidth) minWidth else labelWidth
                val centerHorizontal = (tabView.left + tabView.right) / 2
                val centerVertical = (tabView.top + tabView.bottom) / 2

                val left = centerHorizontal - adjustedWidth / 2
                val top = centerVertical - labelHeight / 2
                val right = centerHorizontal + adjustedWidth / 2
                val bottom = centerVertical + centerHorizontal / 2
                RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            } else {
                RectF(
                    tabView.left.toFloat(),
                    tabView.top.toFloat(),
                    tabView.right.toFloat(),
                    tabView.bottom.toFloat()
                )
            }
        }

        @JvmStatic
        fun formatDuration(duration: Int): String {
            val stringBuilder = StringBuilder(8)
            // duration is in seconds, and minutes wrap within the hour. Hours appear only from
            // 3600 on: 3725 gives 01:02:05, and 125 gives 02:05.
            val hours = duration / 3600
            val minutes = (duration % 3600) / 60
            val seconds = duration % 60
            if (duration >= 3600) {
                // %02d pads to two digits but does not truncate, so 100 hours prints as 100.
                stringBuilder.append(String.format(Locale.getDefault(), "%02d", hours))
                stringBuilder.append(":")
            }
            return stringBuilder
                .append(String.format(Locale.getDefault(), "%02d", minutes))
                .append(":")
                .append(String.format(Locale.getDefault(), "%02d", seconds))
                .toString()
        }
    }

}
