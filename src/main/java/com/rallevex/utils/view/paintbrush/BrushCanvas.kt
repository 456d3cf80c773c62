/*
 * A drawing view that builds a stroke in currentPath from touch events, commits it on lift into an
 * insertion-ordered map of path to paint options, and redraws every stored path in onDraw under
 * one shared pan offset and zoom scale. Touch positions are converted into drawing space with the
 * inverse of that transform, so strokes land under the finger at any zoom. When zooming is
 * allowed, a second finger switches from drawing to panning and the scale detector handles pinch
 * zoom. saveAndClear and undo keep backup maps, and updateUi reaches the listener's panel to show
 * buttons and log usage.
 */
package com.rallevex.utils.view.paintbrush

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import com.rallevex.recgo.Analytics
import com.rallevex.recgo.Analytics2
import com.rallevex.recgo.BrushListener
import com.rallevex.recgo.ClickHandler
import com.rallevex.recgo.FloatOverlayView
import com.rallevex.recgo.PaintOptions
import com.rallevex.recgo.RecordingPath
import com.rallevex.recgo.ZoomScaleListener
import kotlin.math.abs

/**
 * 描述：画笔画布View
 */
class BrushCanvas(context: Context, attrs: AttributeSet) : View(context, attrs) {

    @JvmField
    var brushSize: Float = 0f

    /**
     * The options object is changed in place, so the stroke still in progress takes the new width.
     * Committed strokes keep their own copy because finishPath replaces currentOptions after
     * storing it.
     */
    fun setBrushSize(newBrushSize: Float) {
        brushSize = newBrushSize
        currentOptions.strokeWidth = newBrushSize
    }

    /**
     * recordPath evicts the oldest entries once the map holds more than this many strokes.
     */
    private val maxPaths = 1000

    fun setColor(newColor: Int) {
        currentOptions.color = newColor
    }

    /**
     * finishPath stores this exact instance in paths and then swaps in a fresh copy, so later
     * setColor or setBrushSize calls never recolour committed strokes.
     */
    private var currentOptions: PaintOptions = PaintOptions(Color.BLACK, 5f)

    private var prevX: Float = 0f
    private var prevY: Float = 0f
    private val scaleDetector = ScaleGestureDetector(context, ZoomScaleListener(this, 0))
    var mListener: BrushListener? = null
    private var allowZooming = true
    private var isPanning = false

    private var activePointerId = -1

    @JvmField
    var scale = 1.0f
    @JvmField
    var offsetX = 0.0f
    @JvmField
    var offsetY = 0.0f
    private var center: PointF? = null
    @JvmField
    var pointerUpPending = false
    private var skipNextMove = false // skips the pan step of the next move event
    @JvmField
    var twoFingerDown = false
    private var offsetChanged = false

    var mBackgroundBitmap: Bitmap? = null
    private var backgroundBackup: Bitmap? = null

    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f

    /**
     * Insertion order is drawing order: the first key is the oldest stroke, which eviction
     * removes, and the last key is the newest, which undo removes.
     */
    private var paths = LinkedHashMap<RecordingPath, PaintOptions>()
    /**
     * Holds strokes removed by undo. It is cleared on every new ACTION_DOWN.
     */
    @JvmField
    val undonePaths = LinkedHashMap<RecordingPath, PaintOptions>()
    /**
     * A snapshot taken by saveAndClear. undo restores it only when paths is empty.
     */
    private var redoPaths = LinkedHashMap<RecordingPath, PaintOptions>()
    private val paint = Paint()

    @JvmField
    var currentPath = RecordingPath()

    private var lastEvent: MotionEvent? = null
    private var isTapGesture = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * mListener is still null here, so the updateUi call has no effect during construction.
     */
    init {
        paint.color = Color.BLACK
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = currentOptions.strokeWidth
        paint.isAntiAlias = true
        updateUi()
    }

    fun setAllowZooming(allowZooming: Boolean) {
        this.allowZooming = allowZooming
    }

    fun getPathsMap(): LinkedHashMap<RecordingPath, PaintOptions> = paths

    /**
     * Renders onto a white background through draw, so the current pan and zoom apply.
     * Bitmap.createBitmap throws if the view has zero width or height.
     */
    fun getBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        this.draw(canvas)
        return bitmap
    }

    /**
     * Returns 0 whenever no strokes exist, even if a background bitmap is set.
     */
    fun getDrawingHashCode(): Long {
        if (paths.isEmpty()) {
            return 0L
        }

        return paths.hashCode().toLong() + (mBackgroundBitmap?.hashCode()?.toLong() ?: 0L)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        // The pivot is fixed from the size at the first draw. The touch mapping assumes it equals
        // half the width and height.
        if (center == null) {
            center = PointF(width / 2f, height / 2f)
        }
        // Translating and then scaling about center maps a drawing point p to offset + c +
        // scale·(p − c) on screen.
        canvas.translate(offsetX, offsetY)
        canvas.scale(scale, scale, center!!.x, center!!.y)

        // The background is centred in the view, so its offsets are negative when the bitmap is
        // larger than the view.
        mBackgroundBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, (width - bitmap.width) / 2f, (height - bitmap.height) / 2f, null)
        }

        if (paths.isNotEmpty()) {
            for ((key, value) in paths) {
                val recordingPath = key
                val options = value
                applyPaint(options)
                canvas.drawPath(recordingPath, paint)
            }
        }

        // The unfinished stroke is drawn last, on top of all committed ones.
        applyPaint(currentOptions)
        canvas.drawPath(currentPath, paint)

        canvas.restore()
    }

    /**
     * Paths come back from the static holder before super runs. updateUi then refreshes the panel.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (Analytics.savedPaths != null) {
            paths = Analytics.savedPaths!!
        }
        super.onRestoreInstanceState(state)
        updateUi()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The paths are kept in a static holder instead of the saved state
        Analytics.savedPaths = paths
        return super.onSaveInstanceState()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (allowZooming) {
            scaleDetector.onTouchEvent(event)
        }

        val action: Int = event.actionMasked

        // End panning when all pointers are up
        if (pointerUpPending && action == MotionEvent.ACTION_UP) {
            pointerUpPending = false
            twoFingerDown = false
            offsetChanged = false

            return true
        }

        // Pointer 0 is re-tracked on each down and move, so coordinates always follow the first
        // pointer.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            activePointerId = event.getPointerId(0)
        }

        val pointerIndex = event.findPointerIndex(activePointerId)
        val x: Float
        val y: Float
        // When findPointerIndex fails and the read throws, the event is consumed and ignored.
        try {
            x = event.getX(pointerIndex)
            y = event.getY(pointerIndex)
        } catch (e: Exception) {
            return true
        }

        // This inverts the onDraw transform: tx = (x − offsetX − (1 − scale)·width/2)/scale. For
        // example, width 1000, scale 2, offset 0: x = 500 gives 500 and x = 1000 gives 750.
        val tx = (width / scale) * (x / width) - (1 - scale) * ((width / scale) / 2) - offsetX / scale
        val ty = (height / scale) * (y / height) - (1 - scale) * ((height / scale) / 2) - offsetY / scale

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                twoFingerDown = false
                offsetChanged = false
                isPanning = false
                downX = x
                downY = y
                prevX = x
                prevY = y
                currentPath.reset()
                currentPath.moveTo(tx, ty)
                lastX = tx
                lastY = ty
                undonePaths.clear() // We are writing over undone paths
                mListener?.let {
                    (((it as ClickHandler).target as FloatOverlayView).restoreButton.value as View).visibility = View.GONE
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // 一旦进入点击处理状态就就无法回退
                if (isTapGesture) {
                    // A tap followed by a second finger becomes a gesture, so the small dot
                    // already started is discarded.
                    currentPath.reset() // remove all drawing
                    isTapGesture = false
                }

                // && binds tighter than ||, so with zooming disabled every move draws. Otherwise a
                // move draws only with one pointer, no active pinch and no panning. Each quadTo
                // uses the last point as control and ends at the midpoint to smooth the line.
                if (!allowZooming || !scaleDetector.isInProgress && event.pointerCount == 1 && !isPanning) {
                    // we don't draw when we are zooming via scaleDetector
                    currentPath.quadTo(lastX, lastY, (tx + lastX) / 2, (ty + lastY) / 2)
                    lastX = tx
                    lastY = ty
                }

                // The offsets grow by raw screen deltas. The skipped move avoids a jump when prevX
                // came from a different pointer.
                if (allowZooming && isPanning && !skipNextMove) {
                    offsetX += x - prevX
                    offsetY += y - prevY
                    offsetChanged = true
                    invalidate()
                }

                prevX = x
                prevY = y
                skipNextMove = false
            }
            // finishPath(false) commits the stroke only if no panning happened during this
            // gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID

                finishPath(false)

                twoFingerDown = false
                offsetChanged = false
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (allowZooming) {
                    pointerUpPending = true
                    skipNextMove = true
                    // The stroke is force-committed unless twoFingerDown is set or a pan already
                    // moved the offset.
                    finishPath(!twoFingerDown && !offsetChanged)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (allowZooming) {
                    // isPanning stays true until the next ACTION_DOWN resets it.
                    isPanning = true
                    skipNextMove = true

                    // 首次进入双指事件时判断点击处理
                    isTapGesture = lastEvent?.let {
                        when (with(it) { actionMasked }) {
                            MotionEvent.ACTION_MOVE -> {
                                try {
                                    val dx = abs(with(it) { getX(pointerIndex) } - downX)
                                    val dy = abs(with(it) { getY(pointerIndex) } - downY)
                                    dx <= touchSlop && dy <= touchSlop
                                } catch (e: Exception) {
                                    false
                                }
                            }
                            else -> false
                        }
                    } ?: false
                }
            }
        }

        // A copy is kept because the framework reuses MotionEvent objects after dispatch.
        lastEvent = MotionEvent.obtain(event)

        invalidate()
        return true
    }

    /**
     * force commits even while panning. Either way a new path and a new options copy follow, so
     * the stored stroke is never reset or restyled.
     */
    private fun finishPath(force: Boolean) {
        if (!isPanning || force) {
            currentPath.lineTo(lastX, lastY)

            // The tap check compares raw down coordinates with drawing-space coordinates, so exact
            // equality here depends on scale and offset.
            if (downX == lastX && downY == lastY) {
                // this is a tap! Exaggerate slightly so we can see it.
                currentPath.lineTo(lastX, lastY + 2)
                currentPath.lineTo(lastX + 1, lastY + 2)
                currentPath.lineTo(lastX + 1, lastY)
            }

            recordPath(currentPath, currentOptions)
        }

        updateUi()

        currentPath = RecordingPath()
        currentOptions = PaintOptions(currentOptions.color, currentOptions.strokeWidth)
    }

    fun recordPath(path: RecordingPath, paintOptions: PaintOptions) {
        paths[path] = paintOptions
        while (paths.size > maxPaths) {
            val oldestPath = paths.keys.first()
            paths.remove(oldestPath)
        }
    }

    private fun applyPaint(p: PaintOptions) {
        paint.color = p.color
        paint.strokeWidth = p.strokeWidth
    }

    fun saveAndClear() {
        // The strokes and background are backed up before clearing, so a later undo on an empty
        // canvas can restore both.
        redoPaths = LinkedHashMap(paths)
        backgroundBackup = mBackgroundBitmap
        mBackgroundBitmap = null

        currentPath.reset()
        paths.clear()
        updateUi()
        invalidate()
    }

    fun undo() {
        // Undoing a clear takes priority: the snapshot and background return together, and the
        // snapshot is emptied so this works only once.
        if (paths.isEmpty() && redoPaths.isNotEmpty()) {
            paths = LinkedHashMap(redoPaths)
            mBackgroundBitmap = backgroundBackup

            redoPaths.clear()

            updateUi()
            invalidate()
            return
        }

        // Otherwise the newest stroke moves into undonePaths. Nothing happens when paths is empty.
        if (paths.isNotEmpty()) {
            val lastPath = paths.keys.last()
            val lastPaint = paths.values.last()
            paths.remove(lastPath)
            if (lastPaint != null && lastPath != null) {
                undonePaths[lastPath!!] = lastPaint
            }

            invalidate()
        }

        updateUi()

        // The restore button is visible exactly while undone strokes exist.
        mListener?.let {
            (((it as ClickHandler).target as FloatOverlayView).restoreButton.value as View).visibility =
                if (undonePaths.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun updateUi() {
        if (mListener != null) {
            val hasPaths = paths.isNotEmpty() || redoPaths.isNotEmpty()

            // The listener must be a ClickHandler whose target is a FloatOverlayView; the as casts
            // throw otherwise.
            val panel = (mListener as ClickHandler).target as FloatOverlayView
            (panel.clearButton.value as View).visibility = View.VISIBLE

            // The usage event is logged only while the panel flag is false, and the flag is then
            // set so later calls skip it.
            if (!panel.isDraging) {
                panel.isDraging = true
                Analytics2.logEventWithLocale(panel.service, "function_usage_total", "画笔")
            }
        }
    }
}
