/*
 * Shows a floating camera preview window that is added straight to the WindowManager and binds a
 * CameraX Preview to a lifecycle owner while it is visible. setVisible is the entry point: the
 * first call builds the window with initWindow and triggers the lazy cameraSetup, later calls show
 * the window and bind, and hiding goes through hide, which logs how long the preview stayed bound
 * before unbinding. The buttons, layout params and PreviewView are lazy values made by
 * OverlayFactory with an index, so each is built on first read and then reused. The cameraBound
 * and keepBound flags gate binding and unbinding across these methods.
 */
package com.rallevex.recgo

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.edit
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.rallevex.recgo.service.widget.InitWindowObserver

abstract class BaseCameraWindow(
    @JvmField val appService: Context,
    val fallbackService: LifecycleOwner,
    val prefsHolder: RecordController,
    @JvmField val windowManager: WindowManager,
) {
    /**
     * Start of the current bound period. bindCamera resets it only on a non-silent call made while
     * unbound, and hide reads it to bucket the elapsed time.
     */
    var startTimeMillis = System.currentTimeMillis()

    @JvmField var lensFacing: Int = 0
    /**
     * Each Lazy reads its value from OverlayFactory on first access and caches it. Callers cast
     * the value to the type they expect, so a mismatched index fails at the cast.
     */
    val previewView: Lazy<Any?> =
        lazy(OverlayFactory(this, 4))
    @JvmField var mCameraProvider: ProcessCameraProvider? = null
    val WButtonLayoutParams = lazy(
        OverlayFactory(this, 0)
    )
    val closeIcon: Lazy<Any?> =
        lazy(OverlayFactory(this, 7))
    val labelView: Lazy<Any?> =
        lazy(OverlayFactory(this, 6))
    val cameraSetup: Lazy<Any?> =
        lazy(OverlayFactory(this, 5))
    val overlayItem: Lazy<Any?> =
        lazy(OverlayFactory(this, 8))
    @JvmField var stopCallback: Provider3? = null
    /**
     * While true, unbindCamera returns early and bindCamera skips bindToLifecycle, so the
     * provider's bindings are left as they are.
     */
    @JvmField var keepBound: Boolean = false
    /**
     * bindCamera sets this to true before binding and unbindCamera clears it. It blocks a second
     * bind and decides whether hide logs a duration.
     */
    var cameraBound: Boolean = false
    @JvmField var cameraWindow: FrameLayout? = null
    lateinit var content: View
    var wasShown: Boolean = false
    var lastX: Int = 0
    var lastY: Int = 0
    val terBtn =
        lazy(OverlayFactory(this, 3))
    val secBtn =
        lazy(OverlayFactory(this, 2))
    val primBtn =
        lazy(OverlayFactory(this, 1))

    /**
     * On API 30 and later, returns the current window bounds minus the system bar insets, ignoring
     * their visibility: 2400 - 80 - 48 = 2272. Older versions return the full real display height,
     * bars included.
     */
    fun getWindowHeight(): Int {
        val manager = windowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = manager.currentWindowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            return manager.currentWindowMetrics.bounds.height() - insets.top - insets.bottom
        }
        val point = Point()
        manager.defaultDisplay.getRealSize(point)
        return point.y
    }

    /**
     * Works the same way as getWindowHeight, but on the horizontal axis with the left and right
     * insets.
     */
    fun getWindowWidth(): Int {
        val manager = windowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = manager.currentWindowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            return manager.currentWindowMetrics.bounds.width() - insets.left - insets.right
        }
        val point = Point()
        manager.defaultDisplay.getRealSize(point)
        return point.x
    }

    val primaryButton: MaterialButton
        get() = primBtn.value as MaterialButton

    val layoutParams: WindowManager.LayoutParams
        get() = WButtonLayoutParams.value as WindowManager.LayoutParams


    /**
     * Logs a duration bucket only if the camera was bound, then hides and unbinds. The window
     * stays attached to the WindowManager, and only its visibility changes.
     */
    fun hide() {
        if (cameraBound) {
            // Integer division truncates, so 75999 ms gives 75 s, which lands in the 1min - 2min
            // bucket.
            val seconds = (System.currentTimeMillis() - startTimeMillis) / 1000
            val range = if (seconds < 20) {
                "0s - 20s"
            } else if (seconds < 40) {
                "20s - 40s"
            } else if (seconds < 60) {
                "40s - 1min"
            } else if (seconds < 120) {
                "1min - 2min"
            } else if (seconds < 180) {
                "2min - 3min"
            } else if (seconds < 240) {
                "3min - 4min"
            } else if (seconds < 300) {
                "4min - 5min"
            } else if (seconds < 600) {
                "5min - 10min"
            } else if (seconds < 1800) {
                "10min - 30min"
            } else {
                "30min 以上"
            }
            Analytics2.logEventWithLocale(appService, "cameraFloatingWindow", range)
        }
        // The null check lets hide run before initWindow has created the window.
        cameraWindow?.visibility = View.GONE
        unbindCamera()
    }

    /**
     * The early return limits building to once per instance, so the layout is inflated and added
     * to the WindowManager a single time.
     */
    fun initWindow() {
        if (cameraWindow != null) return
        val context = appService
        cameraWindow = FrameLayout(context)
        // The wrapper applies R.style.Theme_Recgo, so the inflated views resolve theme attributes
        // from it rather than from the bare context.
        content = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_Recgo))
            .inflate(R.layout.record_layout_camera, null)
        val gradientDrawable = GradientDrawable()
        val parseColor = Color.parseColor("#B3000000")
        gradientDrawable.setColor(ColorStateList.valueOf(parseColor))
        val displayMetrics = context.resources.displayMetrics
        // Converts 6 density-independent units to pixels and adds 0.5 for rounding; at density
        // 2.75 this gives 17.0.
        val radius = displayMetrics.density * 6 + 0.5f
        gradientDrawable.cornerRadius = radius
        content.background = gradientDrawable
        // The same touchListener is set on the content, each button, the preview and the outer
        // FrameLayout, so touches on any of them reach one shared handler.
        content.setOnTouchListener(touchListener)
        primaryButton.setOnTouchListener(touchListener)
        (secBtn.value as MaterialButton).setOnTouchListener(touchListener)
        (terBtn.value as MaterialButton).setOnTouchListener(touchListener)
        (previewView.value as PreviewView).setOnTouchListener(touchListener)
        // CameraPanelCallback instances are told apart by their index. The secondary button gets
        // only the touch listener here.
        ViewUtils.setClickListener(primaryButton, CameraPanelCallback(this, 1))
        ViewUtils.setClickListener(terBtn.value as MaterialButton, CameraPanelCallback(this, 2))
        ViewUtils.setClickListener(previewView.value as PreviewView, CameraPanelCallback(this, 3))
        // Sets the starting position; with a width of 1080 px, x = -540 + 60 = -480.
        layoutParams.x = -getWindowWidth() / 2 + 60
        layoutParams.y = -getWindowHeight() / 2 + 60
        primaryButton.visibility = View.GONE
        (secBtn.value as MaterialButton).visibility = View.GONE
        (terBtn.value as MaterialButton).visibility = View.GONE

        // The FrameLayout is added while still GONE; setVisible switches it to VISIBLE only once a
        // camera provider exists.
        val fm = cameraWindow!!.apply {
            addView(content)
            setOnTouchListener(touchListener)
            isFocusableInTouchMode = true
            visibility = View.GONE
        }
        // If addView throws, the error is reported along with the current canDrawOverlays result
        // and the method carries on, so cameraWindow stays non-null.
        try {
            windowManager.addView(
                fm,
                layoutParams
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReporter.reportError(
                context.applicationContext as App,
                e,
                "camera error. can show overlay: " + Settings.canDrawOverlays(context)
            )
        }

        // Only one build happens per instance, so InitWindowObserver is registered on the fallback
        // lifecycle once.
        fallbackService.lifecycle.addObserver(InitWindowObserver(this))
    }

    /**
     * Showing has three paths. With no window yet, it builds one and triggers cameraSetup; with a
     * window but no provider, it only triggers cameraSetup; with both, it shows the window and
     * binds non-silently.
     */
    fun setVisible(visible: Boolean) {
        if (visible) {
            Analytics2.logEventWithLocale(appService, "function_usage_total", "摄像头")
            val cw = this@BaseCameraWindow.cameraWindow
            if (cw == null) {
                initWindow()
                cameraSetup.value
                return
            }
            // After the first read, cameraSetup.value returns the cached result without running
            // the factory again.
            if (this@BaseCameraWindow.mCameraProvider == null) {
                cameraSetup.value
                return
            }
            cw.visibility = View.VISIBLE
            this@BaseCameraWindow.bindCamera(false)
            return
        }
        this@BaseCameraWindow.hide()
    }


    /**
     * Leaves both the binding and cameraBound untouched while keepBound is set. Otherwise it
     * unbinds every use case from the provider, if there is one, and clears the flag.
     */
    fun unbindCamera() {
        if (keepBound) return

        mCameraProvider?.let { provider ->
            provider.unbindAll()
        }
        cameraBound = false
    }

    /**
     * silent suppresses the daily counter and its analytics event, but not the binding itself.
     */
    fun bindCamera(silent: Boolean) {
        val service = fallbackService
        val app = appService
        // Counting happens only on the step from unbound to bound, so repeat calls while bound
        // neither reset startTimeMillis nor raise the count.
        val countParam = if (!silent && !cameraBound) {
            startTimeMillis = System.currentTimeMillis()
            prefsHolder.buriedPointSp.value.let { prefs ->
                val currentTimeMillis = System.currentTimeMillis()
                val day = DateUtils2.toEpochDay(currentTimeMillis)
                // lastDay is read before it is overwritten with today, so the comparison below
                // still sees the stored day.
                val lastDay = prefs.getLong("cameraCountEveryDay_lastDay", 0L)
                prefs.edit {
                    putLong(
                        "cameraCountEveryDay_lastDay",
                        day
                    )
                }
                // A new day restarts the count at 1; otherwise the stored count goes up by one, so
                // a stored 7 becomes 8.
                val count = if (day != lastDay) {
                    prefs.edit {
                        putInt(
                            "cameraCountEveryDay_count",
                            1
                        )
                    }
                    1
                } else {
                    val previousCount = prefs.getInt("cameraCountEveryDay_count", 0)
                    prefs.edit {
                        putInt(
                            "cameraCountEveryDay_count",
                            previousCount + 1
                        )
                    }
                    previousCount + 1
                }
                // There are buckets for above 10, 8 to 10 and 6 to 7; counts 1 to 5 each get a
                // label built from the number. A count of 8 selects the second bucket.
                if (count > 10) {
                    "10次以上"
                } else if (count >= 8) {
                    "8-10次"
                } else if (count >= 6) {
                    "6-7次"
                } else {
                    ConfigUtils.concatIntString(count, "次")
                }
            }
        } else {
            null
        }
        countParam?.let { analytics ->
            Analytics2.logEventWithLocale(app, "cameraFloatingWindow", analytics)
        }
        // Binding needs a provider and the unbound state. cameraBound is set before the bind is
        // attempted.
        if (mCameraProvider != null && !cameraBound) {
            cameraBound = true
            val preview: Preview = Preview.Builder().build()
            // lensFacing goes straight to requireLensFacing, so it must hold a CameraSelector lens
            // constant, where 0 is LENS_FACING_FRONT.
            val selector = CameraSelector.Builder().apply { requireLensFacing(lensFacing) }.build()
            preview.setSurfaceProvider((previewView.value as PreviewView).surfaceProvider)
            // The preview is bound to fallbackService's lifecycle, and the camera state is
            // observed on the same owner. An exception from either call shows a toast instead of
            // propagating.
            if (!keepBound) {
                runCatching {
                    mCameraProvider!!.bindToLifecycle(service, selector, preview)
                        .cameraInfo.cameraState
                        .observe(service, ObserverWrapper(CameraPanelCallback(this, 0), 1))
                }.exceptionOrNull().let {
                    if (it != null) {
                        Toast.makeText(app, R.string.camera_unavailable, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Created during construction with this instance as its target; initWindow reads it, so it is
     * set before the first build.
     */
    val touchListener: View.OnTouchListener = DragTouchListener(0, this)
    var touchStartX: Int = 0
    var touchStartY: Int = 0
    var touchRawX: Float = 0f
    var touchRawY: Float = 0f
}
