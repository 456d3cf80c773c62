/*
 * Runs the paintbrush overlay as separate WindowManager windows: a float ball, a tool menu, a
 * full-screen canvas and a settings panel. The menu, canvas and settings views are each inflated
 * once and added with visibility GONE, and after that they are only shown or hidden, never added
 * again. The canvas window lets touches pass through to the apps below until
 * DrawingController.activate clears FLAG_NOT_TOUCHABLE. createMenuWindow must run before any menu
 * button is read, and createCanvasWindow before createDrawingView. isHidden is true while the
 * drawing is closed, and hideDrawingWindow uses it to decide whether the ball comes back.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.google.android.material.button.MaterialButton
import com.rallevex.recgo.record.service.FloatMenuService
import com.rallevex.utils.view.ColorTableView
import com.rallevex.utils.view.CustomSlider
import com.rallevex.utils.view.paintbrush.BrushCanvas

/**
 * The paintbrush over other apps. A float ball (dragged onto the delete zone it turns the
 * paintbrush off); a tap on it opens the drawing: a full-screen canvas and a tool menu (restore,
 * clear, close, screenshot, colour and size, undo). Closing the drawing brings the ball back.
 * Colour and size are kept in the record preferences.
 */
class FloatOverlayView(
    @JvmField val service: FloatMenuService,
    @JvmField val pointStore: RecordController,
    @JvmField val windowManager: WindowManager
) {
    @JvmField val ball = FloatHostView(service, windowManager, R.string.float_paintbrush_ball)
    @JvmField val dragHelper = ball.dragHelper
    /** Takes a screenshot of the drawing (the menu's screenshot button). */
    @JvmField var stateHolder: Provider3? = null
    /** Cleared when the service ends, so the windows keep no callback into it. */
    @JvmField var listener: Provider3? = null

    @JvmField var isHidden = true
    @JvmField var showTime = 0L
    @JvmField var isDraging = false
    @JvmField var showDelete = false
    @JvmField var screenshotEnabled = true

    /**
     * The paintColor and paintSize initializers read this value straight away, so the preferences
     * are fetched when the object is built.
     */
    @JvmField val preferences = LazyValue<Any>(Provider3 { service.getSharedPreferences("record_para", Context.MODE_PRIVATE) })
    /**
     * Red and 8 apply until a colour or size has been saved under these keys.
     */
    @JvmField var paintColor: Int = (preferences.value as SharedPreferences).getInt("paintbrush_color", Color.RED)
    @JvmField var paintSize: Float = (preferences.value as SharedPreferences).getFloat("paintbrush_size", 8f)

    @JvmField var menuWindow: View? = null
    @JvmField var canvasWindow: View? = null
    @JvmField var settingsWindow: View? = null
    @JvmField var canvasView: BrushCanvas? = null

    /**
     * Each button is looked up when first read and then kept. The lookup uses menuWindow!!, so
     * reading one before createMenuWindow throws.
     */
    @JvmField val restoreButton = LazyValue<Any>(Provider3 { menuButton(R.id.btn_restore) })
    @JvmField val clearButton = LazyValue<Any>(Provider3 { menuButton(R.id.btn_clear) })
    @JvmField val screenshotButton = LazyValue<Any>(Provider3 { menuButton(R.id.btn_screenshot) })
    @JvmField val deleteButton = LazyValue<Any>(Provider3 { menuButton(R.id.btn_delete) })

    @JvmField val drawingController = DrawingController()

    init {
        // A tap on the ball opens the drawing through the shared tap action (kind 0).
        ball.stateHolder = Provider3 {
            PaintbrushPromptAction(0, OverlayAction(0, this), FloatOverlayView::class.java, "show", "show()V", 0, 0, 0).invoke()
        }
    }

    private fun menuButton(id: Int): MaterialButton = menuWindow!!.findViewById(id)

    /**
     * The theme wrapper lets Material buttons resolve their theme attributes from a Service
     * context, which has no activity theme.
     */
    private fun inflater(): LayoutInflater = LayoutInflater.from(ContextThemeWrapper(service, R.style.Theme_Recgo))

    /**
     * Every window is a non-focusable overlay centred on the screen, so key input stays with the
     * app below; with touchable false, touches also go through.
     */
    private fun params(width: Int, height: Int, touchable: Boolean): WindowManager.LayoutParams =
        WindowManager.LayoutParams().apply {
            // TYPE_APPLICATION_OVERLAY is required from Android O on; older releases use
            // TYPE_PHONE.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            format = PixelFormat.RGBA_8888
            gravity = Gravity.CENTER
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                if (touchable) 0 else WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            this.width = width
            this.height = height
        }

    private fun screenWidth(): Int {
        val point = Point()
        // getRealSize includes the system decoration areas, so the width is the full display
        // width.
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    private val menuParams by lazy {
        params(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true).apply {
            // With CENTER gravity x is an offset from the centre, so on a 1080 px wide screen x =
            // 540 shifts the menu 540 px right of centre.
            x = screenWidth() / 2
        }
    }
    private val canvasParams by lazy {
        // Starts with FLAG_NOT_TOUCHABLE; only DrawingController.setTouchable changes these flags
        // later.
        params(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false)
    }

    /** The tool menu, built once and added hidden. */
    fun createMenuWindow() {
        // The early return keeps the view from being added twice, which WindowManager rejects.
        if (menuWindow != null) return
        val menu = inflater().inflate(R.layout.layout_paintbrush_menu, null)
        menu.visibility = View.GONE
        // Set before the button lookups below, because they read menuWindow.
        menuWindow = menu
        // Each button gives PaintbrushClickHandler its own kind, 0 to 5; kind 6 is used by the
        // settings backdrop.
        ViewUtils.setClickListener(restoreButton.value as MaterialButton, PaintbrushClickHandler(this, 0))
        ViewUtils.setClickListener(clearButton.value as MaterialButton, PaintbrushClickHandler(this, 1))
        ViewUtils.setClickListener(menuButton(R.id.btn_close), PaintbrushClickHandler(this, 2))
        ViewUtils.setClickListener(screenshotButton.value as MaterialButton, PaintbrushClickHandler(this, 3))
        ViewUtils.setClickListener(menuButton(R.id.btn_color), PaintbrushClickHandler(this, 4))
        ViewUtils.setClickListener(menuButton(R.id.btn_undo), PaintbrushClickHandler(this, 5))
        (restoreButton.value as MaterialButton).visibility = View.GONE
        (screenshotButton.value as MaterialButton).visibility = if (screenshotEnabled) View.VISIBLE else View.GONE
        // Added while still GONE, so the menu neither shows nor takes touches until made visible.
        windowManager.addView(menu, menuParams)
    }

    /** The full-screen window the drawing goes in, built once and added hidden. */
    fun createCanvasWindow() {
        if (canvasWindow != null) return
        val window = inflater().inflate(R.layout.layout_paintbrush_canvas, null)
        window.visibility = View.GONE
        canvasWindow = window
        windowManager.addView(window, canvasParams)
    }

    /** The drawing view of the canvas window, with the saved colour and size. */
    fun createDrawingView() {
        if (canvasView != null) return
        // If the canvas window does not exist yet, canvasView stays null, so calling this again
        // after createCanvasWindow still works.
        val canvas = canvasWindow?.findViewById<BrushCanvas>(R.id.brush_canvas) ?: return
        canvas.setColor(paintColor)
        canvas.setBrushSize(paintSize)
        canvas.mListener = ClickHandler(0, this)
        canvasView = canvas
    }

    /** Colour and size, shown over the drawing; a tap beside them closes it and keeps the choice. */
    fun createSettingsWindow() {
        if (settingsWindow != null) return
        val settings = inflater().inflate(R.layout.layout_paintbrush_settings, null)
        val colors = settings.findViewById<ColorTableView>(R.id.color_table)
        colors.setSelectColor(paintColor)
        // The choice goes to the field and to the live canvas. If canvasView is still null, only
        // the field changes, and createDrawingView applies it later.
        colors.setColorCallback(ValueCallback3 { color ->
            paintColor = color as Int
            canvasView?.setColor(paintColor)
            kotlin.Unit
        })
        settings.findViewById<CustomSlider>(R.id.size_slider).progressChangeCallback = ValueCallback3 { size ->
            paintSize = (size as Number).toFloat()
            canvasView?.setBrushSize(paintSize)
            kotlin.Unit
        }
        settings.setOnClickListener { PaintbrushClickHandler(this, 6).invoke(it) }
        settings.visibility = View.GONE
        settingsWindow = settings
        // Unlike the canvas, this full-screen window is touchable, so while shown it catches every
        // touch, including taps beside the controls.
        windowManager.addView(settings, params(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT, true))
    }

    /** The ball of the paintbrush; hiding it also closes an open drawing. */
    fun setVisible(visible: Boolean) {
        if (!visible) {
            hideDrawingWindow()
        }
        ball.setVisible(visible)
    }

    fun updateLayout() {
        ball.updateLayout()
        // If the menu was never built, only the ball is laid out again.
        val menu = menuWindow ?: return
        // The offset is worked out again from the new width; updateViewLayout is only valid while
        // the view is attached, hence the parent check.
        menuParams.x = screenWidth() / 2
        if (menu.parent != null) {
            windowManager.updateViewLayout(menu, menuParams)
        }
    }

    /** Hides the drawing and its menu; the ball stands for the paintbrush again. */
    fun hideDrawingWindow() {
        // Read before isHidden is forced to true, so the ball view is only restored when a drawing
        // was actually open; a second call leaves it alone.
        val wasOpen = !isHidden
        isHidden = true
        settingsWindow?.visibility = View.GONE
        menuWindow?.visibility = View.GONE
        canvasWindow?.visibility = View.GONE
        // The canvas lets touches through again, even while GONE.
        drawingController.deactivate()
        // The ball stepped aside while the drawing was open (DrawingController.activate).
        if (wasOpen) ball.floatView.view?.visibility = View.VISIBLE
    }

    /** The menu's close button. */
    fun close() {
        hideDrawingWindow()
        // Unlike setVisible(false), closing ends with the ball shown.
        ball.setVisible(true)
    }

    /** Whether the canvas takes touches, and the windows that only it owns. */
    inner class DrawingController {
        /** The drawing is open: the canvas takes the touches and the ball steps aside. */
        fun activate() {
            setTouchable(true)
            // The ball view is set to GONE rather than removed, so hideDrawingWindow can show the
            // same view again.
            ball.floatView.view?.visibility = View.GONE
        }

        fun deactivate() {
            setTouchable(false)
        }

        /** After a rotation the full-screen canvas is laid out again. */
        fun refresh() {
            val window = canvasWindow ?: return
            if (window.parent != null) {
                windowManager.updateViewLayout(window, canvasParams)
            }
        }

        /**
         * Releases the ball and removes the settings window if it is attached; the menu and canvas
         * windows are left to other code.
         */
        fun release() {
            ball.floatView.release()
            val settings = settingsWindow ?: return
            if (settings.parent != null) {
                // removeViewImmediate detaches the view synchronously, before this returns.
                windowManager.removeViewImmediate(settings)
            }
        }

        private fun setTouchable(touchable: Boolean) {
            // Only the NOT_TOUCHABLE bit changes; NOT_FOCUSABLE and LAYOUT_IN_SCREEN stay set
            // either way.
            canvasParams.flags = if (touchable) canvasParams.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
            else canvasParams.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            // The flags are stored even with no window yet, so createCanvasWindow adds the window
            // with the current touch state.
            val window = canvasWindow ?: return
            if (window.parent != null) {
                windowManager.updateViewLayout(window, canvasParams)
            }
        }
    }
}
