/*
 * Manages one overlay window. The outer class owns the lazily built layout params that setVisible,
 * updateLayout and dragging all change, while BallView builds the view on demand and handles its
 * touches. A touch counts as a tap until it moves past the touch slop, and then it becomes a drag:
 * the delete zone appears, the window follows the finger, and the zone is updated on every move.
 * On release, hideOverlay's result decides between the drop action and returning the ball to the
 * right side.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The screenshot ball: a round button floating over other apps. A tap runs stateHolder (takes a
 * screenshot), a drag moves the ball, and dropping it on the delete zone of the shared
 * FloatRecordView runs dragHelper.dragOffAction (turns the ball off). Left alone, the ball fades
 * to half after a few seconds. Positions are offsets from the screen centre, like the other float
 * windows.
 */
class FloatHostView(
    @JvmField val context: Context,
    @JvmField val windowManager: WindowManager,
    private val labelRes: Int = R.string.float_screenshot_ball
) {

    /** What a drag of the ball works with: the delete zone and what a drop on it does. */
    class DragHelper {
        @JvmField var setupRecordWindow: FloatRecordView? = null
        @JvmField var dragOffAction: Provider3? = null
    }

    @JvmField val dragHelper = DragHelper()
    @JvmField var stateHolder: Provider3? = null
    /** Cleared when the service ends, so the ball keeps no callback into it. */
    @JvmField var listener: Provider3? = null
    /**
     * Created eagerly, but its view is only built by the first setVisible or fadeAnimator call.
     */
    @JvmField val floatView = BallView()

    /**
     * Computed on each read: 48 dp rounded to pixels, so at density 1.33 it gives 63.84 + 0.5 =
     * 64.34, which becomes 64.
     */
    private val ballSize: Int
        get() = (context.resources.displayMetrics.density * 48 + 0.5f).toInt()

    private fun screenSize(): Point {
        val point = Point()
        // getRealSize includes the system bars, so the offsets are measured against the full
        // display.
        windowManager.defaultDisplay.getRealSize(point)
        return point
    }

    /**
     * Built on first use and then shared, so every position change edits this one object.
     */
    val layoutParams: WindowManager.LayoutParams by lazy {
        WindowManager.LayoutParams().apply {
            // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O onward; older versions
            // use TYPE_PHONE.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            format = PixelFormat.RGBA_8888
            gravity = Gravity.CENTER
            // The window never takes focus, and touches outside the ball go to the windows below.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            width = ballSize
            height = ballSize
            // With centre gravity, a 1080 by 1920 screen and a 133 px ball give x = 540 - 133 =
            // 407 and y = -1920 / 6 = -320, above the centre.
            x = screenSize().x / 2 - ballSize
            y = -screenSize().y / 6
        }
    }

    fun setVisible(visible: Boolean) {
        if (visible) {
            val view = floatView.view ?: floatView.create()
            // addView is skipped for a view that is already attached, since adding it a second
            // time would throw.
            if (view.parent == null) {
                windowManager.addView(view, layoutParams)
            }
            view.visibility = View.VISIBLE
            floatView.refresh()
        } else {
            // Hiding keeps the window attached; only release removes it.
            floatView.view?.visibility = View.GONE
        }
    }

    /** Keeps the ball at the right edge after the screen size changed (rotation). */
    fun updateLayout() {
        val view = floatView.view ?: return
        // Only x is reset and y is kept, so the ball returns to the right side at its current
        // height.
        layoutParams.x = screenSize().x / 2 - ballSize
        if (view.parent != null) {
            windowManager.updateViewLayout(view, layoutParams)
        }
    }

    /** The ball's view and its idle fade. */
    inner class BallView : View.OnTouchListener {
        @JvmField var view: FrameLayout? = null
        private var fade: ValueAnimator? = null
        /**
         * startX and startY hold the window offsets at ACTION_DOWN, and downX and downY the raw
         * finger position at that moment; each move adds the finger's travel to the start.
         */
        private var startX = 0
        private var startY = 0
        private var downX = 0f
        private var downY = 0f
        /**
         * Set once the finger passes the slop; on ACTION_UP it decides between a tap and a drop.
         */
        private var dragging = false

        fun create(): FrameLayout {
            val ball = FrameLayout(context)
            ball.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#B3000000"))
            }
            val label = TextView(context)
            label.setText(labelRes)
            label.setTextColor(Color.WHITE)
            label.textSize = 10f
            label.gravity = Gravity.CENTER
            ball.addView(label, FrameLayout.LayoutParams(-1, -1))
            ball.setOnTouchListener(this)
            // Starts hidden; setVisible makes it visible after the window is added.
            ball.visibility = View.GONE
            view = ball
            return ball
        }

        /** The idle fade of the ball: full, then half after three seconds. */
        fun fadeAnimator(): ValueAnimator {
            // Creating the view here guarantees the update listener always has a ball to fade.
            val ball = view ?: create()
            // Built once and kept in fade, so later cancel and start calls act on the same
            // animator.
            return fade ?: ValueAnimator.ofFloat(1f, 0.5f).apply {
                startDelay = 3000L
                duration = 300L
                addUpdateListener { ball.alpha = it.animatedValue as Float }
                fade = this
            }
        }

        /** Shows the ball fully, then fades it to half after three seconds. */
        fun refresh() {
            val ball = view ?: return
            // Cancelling first stops a running or delayed fade from overriding the reset alpha.
            fadeAnimator().cancel()
            ball.alpha = 1f
            fadeAnimator().start()
        }

        fun release() {
            // Clearing fade makes the next fadeAnimator call build a new animator. view stays set,
            // so a later setVisible adds the same ball again.
            fade?.cancel()
            fade = null
            val ball = view ?: return
            ball.visibility = View.GONE
            if (ball.parent != null) {
                // Removal only happens while the ball is attached, since removing a detached view
                // would throw.
                windowManager.removeViewImmediate(ball)
            }
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Until the view exists, touches are not consumed.
            val ball = view ?: return false
            val deleteZone = dragHelper.setupRecordWindow
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops the fade so the ball stays fully visible while it is touched.
                    fade?.cancel()
                    ball.alpha = 1f
                    startX = layoutParams.x
                    startY = layoutParams.y
                    downX = event.rawX
                    downY = event.rawY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    val slop = ViewConfiguration.get(context).scaledTouchSlop
                    // The gesture still counts as a tap while both axes stay inside the slop; for
                    // example, a 10 px wobble under a 24 px slop moves nothing.
                    if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        return true
                    }
                    if (!dragging) {
                        dragging = true
                        // The delete zone appears once, at the move that starts the drag.
                        deleteZone?.showOverlay()
                    }
                    // Centre-gravity offsets move pixel for pixel with raw touch coordinates, so a
                    // start x of 407 and a finger 100 px to the left give x = 307.
                    layoutParams.x = startX + dx.toInt()
                    layoutParams.y = startY + dy.toInt()
                    if (ball.parent != null) {
                        windowManager.updateViewLayout(ball, layoutParams)
                    }
                    deleteZone?.updateDeleteZone(ball, layoutParams, R.drawable.ic_record_float_delete_stroke)
                }
                MotionEvent.ACTION_UP -> {
                    // Without a drag, the tap runs stateHolder and restarts the fade.
                    if (!dragging) {
                        stateHolder?.invoke()
                        refresh()
                        return true
                    }
                    // Without a delete zone this is false, so the ball always returns to the right
                    // side.
                    val dropped = deleteZone?.hideOverlay() ?: false
                    ball.alpha = 1f
                    if (dropped) {
                        dragHelper.dragOffAction?.invoke()
                    } else {
                        // Not dropped: x goes back to the right side at the height where the ball
                        // was left, and the fade restarts.
                        updateLayout()
                        refresh()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture never runs the drop action, even over the zone.
                    if (dragging) {
                        deleteZone?.hideOverlay()
                        ball.alpha = 1f
                    }
                    refresh()
                }
            }
            // Every event is consumed while the view exists.
            return true
        }
    }
}
