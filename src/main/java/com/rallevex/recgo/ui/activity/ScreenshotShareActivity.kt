/*
 * Shows the image named by the intent's path extra as a preview card that finishes the activity
 * when tapped, and, when started from the paintbrush with overlay permission, moves that card into
 * an overlay window. onCreate decides paintbrushMode before setupContent runs the base onCreate,
 * so the flag is already set when context listeners fire. setupContent then inflates the layout,
 * wires the close handlers and calls loadImage, which onNewIntent repeats with a new path. Views
 * come through LazyValue getters, and onDestroy removes the overlay view from the WindowManager if
 * it is still attached.
 */
package com.rallevex.recgo.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.recgo.App
import com.rallevex.recgo.CompressViewModel
import com.rallevex.recgo.ScreenshotShareContextListener
import com.rallevex.recgo.InjectableActivity
import com.rallevex.recgo.LazyValue
import com.rallevex.recgo.LocaleHelper
import com.rallevex.recgo.R
import com.rallevex.recgo.ScreenshotPresenter
import com.rallevex.recgo.ScreenshotViewProvider
import com.rallevex.recgo.ScreenshotViewReattacher
import com.rallevex.recgo.ServiceFactory
import com.rallevex.recgo.ViewUtils
import com.rallevex.recgo.record.service.FloatMenuService

class ScreenshotShareActivity : InjectableActivity() {

    /**
     * Set only in onCreate, before the base onCreate runs; it switches overlay reattachment, the
     * paintbrush layout and animation, and the removal in onDestroy.
     */
    @JvmField var paintbrushMode = false

    private val overlayView = LazyValue<Any>(ScreenshotViewProvider(this, 2))
    /**
     * Each getter resolves its LazyValue on first access and casts it; a value of another type
     * throws ClassCastException.
     */
    val rootLayout: View get() = overlayView.value as View

    private val previewImage = LazyValue<Any>(ScreenshotViewProvider(this, 3))
    val inputPreview: AppCompatImageView get() = previewImage.value as AppCompatImageView

    private val actionButtonOne = LazyValue<Any>(ScreenshotViewProvider(this, 4))
    private val actionButtonTwo = LazyValue<Any>(ScreenshotViewProvider(this, 5))
    private val actionButtonThree = LazyValue<Any>(ScreenshotViewProvider(this, 6))

    /**
     * A null path extra becomes empty, and an empty path makes setupContent finish before
     * inflating anything.
     */
    private var sharePath = ""

    @JvmField var isSaved: Boolean = false

    /**
     * Registered in the constructor so the listener is in place before the base onCreate makes the
     * context available.
     */
    init {
        addOnContextAvailableListener(ScreenshotShareContextListener(this, 0))
    }

    /**
     * viewModels() creates the CompressViewModel lazily, scoped to this activity and kept across
     * configuration changes.
     */
    val viewModel: CompressViewModel by viewModels()

    val actionButtonFour = LazyValue<Any>(ServiceFactory(6))

    private val animator = LazyValue<Any>(ScreenshotViewProvider(this, 0))

    override fun attachBaseContext(base: Context) {
        val language = (base.applicationContext as App).appContext.language
        val wrapped = if (language.isNotEmpty()) LocaleHelper.applyLocale(base, language, false)
                   else base
        super.attachBaseContext(wrapped)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both the overlay permission and the fromPaintbrush extra are required; without either
        // the card stays in the activity.
        if (Settings.canDrawOverlays(this) && intent.getBooleanExtra(
                "fromPaintbrush", false
            )
        ) {
            paintbrushMode = true
        }
        // setupContent calls the base onCreate itself, so this override does not call super
        // directly.
        setupContent(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeViewImmediate is reached only in paintbrush mode and while rootLayout still has a
        // parent, that is while it is still attached.
        if (paintbrushMode && rootLayout.parent != null) {
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(rootLayout)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the image is reloaded; the layout and handlers from setupContent stay as they are.
        sharePath = intent.getStringExtra("path") ?: ""
        loadImage(inputPreview, sharePath)
    }

    fun hidePaintbrushWindow() {
        // Only in paintbrush mode is FloatMenuService started as a foreground service with the
        // hide_record_paintbrush_drawing_window action.
        if (paintbrushMode) {
            ContextCompat.startForegroundService(
                this, Intent(
                    this,
                    FloatMenuService::class.java
                ).setAction("hide_record_paintbrush_drawing_window")
            )
        }
    }

    fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePath = intent.getStringExtra("path") ?: ""
        // An empty or missing path finishes at once, before setContentView, so no view getter is
        // touched.
        if (sharePath.isEmpty()) {
            super.finish()
            return
        }
        setContentView(R.layout.record_activity_share)
        // The backdrop and the preview both finish the screen; only the first action button hides
        // the paintbrush window before finishing.
        ViewUtils.setClickListener(rootLayout) { super.finish() }
        ViewUtils.setClickListener(actionButtonOne.value as View) { hidePaintbrushWindow(); finish() }
        ViewUtils.setClickListener(inputPreview) { super.finish() }
        ViewUtils.setClickListener(actionButtonTwo.value as View) { finish() }
        ViewUtils.setClickListener(actionButtonThree.value as View) { finish() }
        // Over the paintbrush drawing the card moves to an overlay window (onDestroy removes it).
        if (paintbrushMode) ScreenshotViewReattacher(this).reattach()
        loadImage(inputPreview, sharePath)
    }

    fun loadImage(view: AppCompatImageView, path: String) {
        Glide.with(view).load(path).into(view)

        // Despite the names, this compares width against height * 10 / 7. For 1080 x 2340 px: 1080
        // <= 3342.9, ratio = 1080 * 0.8 / 2340 ≈ 0.369, so the preview gets 80% of the width and
        // about 36.9% of the height, about 864 px each way on a full-screen parent. A 2340 x 1080
        // screen fails the test (2340 > 1542.9) and keeps the layout's own constraints.
        val screenRatio = resources.displayMetrics.widthPixels
        val displayRatio =
            resources.displayMetrics.heightPixels.toFloat() * 10 / 7

        if (screenRatio <= displayRatio) {
            val ratio = resources.displayMetrics.widthPixels * 0.8f / resources.displayMetrics.heightPixels
            ConstraintSet().apply {
                clone(rootLayout as ConstraintLayout)
                getConstraint(inputPreview.id).layout.widthPercent = 0.8f
                getConstraint(inputPreview.id).layout.heightPercent = ratio
                applyTo(rootLayout as ConstraintLayout)
            }
        }


        // In paintbrush mode the preview is pinned near the top, and the presenter is cancelled
        // and started again on every load, including those from onNewIntent.
        if (paintbrushMode) {
            ConstraintSet().apply {
                clone(rootLayout as ConstraintLayout)
                // The top margin is 8 dp turned into pixels with rounding: at density 2.75, 8 *
                // 2.75 + 0.5 = 22.5, which truncates to 22 px.
                connect(
                    inputPreview.id,
                    ConstraintSet.TOP,
                    rootLayout.id,
                    ConstraintSet.TOP,
                    (resources.displayMetrics.density * 8 + 0.5f).toInt()
                )
                // Reset the preview's bottom anchors and margins to unset
                clear(inputPreview.id, ConstraintSet.BOTTOM)
                applyTo(rootLayout as ConstraintLayout)
            }

            (animator.value as ScreenshotPresenter).cancel()
            (animator.value as ScreenshotPresenter).start()

            // The collector runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch { viewModel.shareEvent.collect { } }
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me)
        return super.dispatchTouchEvent(me)
    }

    companion object {
        /** Read by callers only to make sure the class is initialised. */
        const val INITIAL_VALUE: Int = 0

        /**
         * Static entry point for callers holding an activity reference; it calls finish on that
         * activity.
         */
        @JvmStatic
        fun finishActivity(activity: ScreenshotShareActivity) {
            activity.finish()
        }
    }
}
