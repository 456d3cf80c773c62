/*
 * Hosts a camera preview child that can be dragged inside a bounding rectangle, while pinch
 * gestures go to a scale detector built with this view. Every touch event passes through both
 * detectors first, and then a small state machine tracks one pointer. ACTION_DOWN records that
 * pointer and starts a drag if the press lands on the child. ACTION_MOVE shifts the child's
 * margins by the pointer delta, clamped to rect. Up, cancel or a lifted pointer ends the drag.
 * cameraView and rect are lateinit, so they must be assigned before touches arrive.
 */
package com.rallevex.player.ui.record

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import com.rallevex.recgo.CameraPreviewView
import com.rallevex.recgo.ZoomScaleListener

class CameraParentView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * When false, events still reach both detectors and are still consumed, but a drag never
     * starts or continues.
     */
    var enableTouch: Boolean = true

    lateinit var cameraView: CameraPreviewView

    /**
     * The bounds that the child's left and top margins are clamped to during a drag; reading it
     * before assignment throws.
     */
    lateinit var rect: Rect

    private val gestureDetector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
    private val scaleDetector =
        ScaleGestureDetector(
            context,
            ZoomScaleListener(
                this, 1
            )
        )
    private val hitRect = Rect()
    /**
     * -1 means no pointer is being tracked.
     */
    private var activePointerId = -1
    private var lastX = 0.0f
    private var lastY = 0.0f
    private var dragging = false

    private val childView: View?
        get() = cameraView

    val targetRect: Rect
        get() {
            // Fills the shared hitRect, so the returned object is overwritten by the next call and
            // by ACTION_DOWN.
            cameraView.getHitRect(hitRect)
            return hitRect
        }

    @JvmField var scale = 1.0f

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        scaleDetector.onTouchEvent(ev)
        // The detectors have already seen the event, and the method returns true for every action
        // so this view keeps receiving the rest of the gesture.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> run {
                var pointerIndex = ev.actionIndex
                var x = ev.getX(pointerIndex)
                var y = ev.getY(pointerIndex)
                activePointerId = ev.getPointerId(pointerIndex)
                lastX = x
                lastY = y
                if (enableTouch) {
                    childView?.let {
                        it.getHitRect(hitRect)
                        // The drag starts only when the press point falls inside the child's hit
                        // rect.
                        if (hitRect.contains(lastX.toInt(), lastY.toInt())) {
                            dragging = true
                        }
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (!enableTouch || !dragging) {
                    return true
                }
                // Looks the pointer up by id, because its index can shift as other pointers go
                // down or up.
                var idx = ev.findPointerIndex(activePointerId)
                var x = ev.getX(idx)
                var y = ev.getY(idx)

                val dx = x - lastX
                val dy = y - lastY

                childView?.let { child ->
                    val params = child.layoutParams as LayoutParams
                    // Example: leftMargin 40 and dx 12.6 give 52; with rect.left 0, rect.right 300
                    // and width 120, a left of 200 is clamped to 180. The first matching branch
                    // wins, so a child wider than rect is pinned to rect.left.
                    var left = (dx + params.leftMargin).toInt()
                    var top = (dy + params.topMargin).toInt()
                    when {
                        left < rect.left -> left = rect.left
                        left + params.width > rect.right ->
                            left = rect.right - params.width
                    }

                    when {
                        top < rect.top -> top = rect.top
                        top + params.height > rect.bottom ->
                            top = rect.bottom - params.height
                    }
                    params.leftMargin = left
                    params.topMargin = top
                    // Reassigning layoutParams requests a layout, so the new margins take effect.
                    child.layoutParams = params
                }
                invalidate()
                // Storing the current position makes each move delta relative to the previous
                // event, not to the press.
                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->
                run {
                    activePointerId = -1
                    dragging = false
                    invalidate()
                }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = ev.actionIndex
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // With two pointers down, the remaining one is whichever of index 0 or 1 is
                    // not lifting, and tracking passes to it.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastX = ev.getX(newPointerIndex)
                    lastY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
                // Any lifted pointer stops the drag, even after the handoff, so a new ACTION_DOWN
                // is needed to drag again.
                dragging = false
            }
        }
        return true
    }

    companion object {
        /** Touch mode with no gesture in progress. */
        const val NONE = 0

        // Applies the current zoom factor to the camera view.
        @JvmStatic
        fun applyScale(view: CameraParentView) {
            // Copies the stored scale onto both axes of the camera view.
            view.childView?.apply {
                scaleX = view.scale
                scaleY = view.scale
            }
        }
    }

}
