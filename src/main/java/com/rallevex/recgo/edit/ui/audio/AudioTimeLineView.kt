/*
 * Draws a one-row strip of video thumbnails for the current clip inside a rounded outline, plus a
 * yellow range overlay from RangeMarkerDrawer and a white position marker. onMeasure sets the
 * horizontal scale so that the whole clip fits between two side margins. timeToPx then turns every
 * microsecond value into pixels with that scale. Each onDraw asks ClipStateManager for bitmaps
 * over a time range and tiles them left to right, cropping tiles at the outline's edges. Touch
 * events go to a gesture listener, and a release or cancel ends any drag session. currentClip must
 * be assigned before the first measure or draw.
 */
package com.rallevex.recgo.edit.ui.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.player.model.Clip
import com.rallevex.recgo.ClickHandler
import com.rallevex.recgo.ClipStateManager
import com.rallevex.recgo.ClipStyle
import com.rallevex.recgo.DragSession
import com.rallevex.recgo.RangeMarkerDrawer
import com.rallevex.recgo.TimelineListener
import com.rallevex.recgo.ViewGestureListener
import kotlin.math.max

class AudioTimeLineView(context: Context, attr: AttributeSet?) : View(context, attr) {
    /**
     * getClipWithRect reuses this object on every call and returns it directly, so anyone holding
     * it sees it change on the next call; copy it, as onDraw does into drawRect, to keep a value.
     */
    @JvmField val clipRect = RectF()
    /**
     * onMeasure sets this to half the measured width minus playheadMarkerWidth. getClipWithRect
     * subtracts it from width / 2, so the clip starts playheadMarkerWidth pixels in from the left
     * edge.
     */
    @JvmField var playheadX = 0f
    private val drawRect = RectF()
    /**
     * The first onDraw that finds this empty fills it from the clip rectangle, and this view never
     * updates it again. The frame strip, its rounded outline and the marker are all laid out
     * against it.
     */
    @JvmField val visibleRect = RectF()

    lateinit var currentClip: Clip
    @JvmField var dragSession: DragSession? = null

    private var topOffset = 0f
    /**
     * Width and height of one thumbnail tile in pixels, also passed to ClipStateManager truncated
     * to Int; at density 2 it is 48 * 2 + 0.5 = 96.5.
     */
    @JvmField val frameWidth: Float = dpToPx(48, this)

    private val frameLoader = ClipStateManager(context, frameWidth.toInt()).apply {
        listener = ClickHandler(3, this@AudioTimeLineView)
    }

    // The same sizes, in ClipStyle's order, as the editor's TimeLineView: corner radius, grip
    // radius, handle width, grip width and height, stroke, ... , playhead line width.
    @JvmField val style = ClipStyle(dpToPx(6, this),
        dpFloatToPx(this, 1.5f),
        dpToPx(20, this),
        dpToPx(2, this),
        dpToPx(12, this),
        dpFloatToPx(this,1.5f),
        dpToPx(3, this),
        spToPx(this, 8),
        spToPx(this, 9),
        spToPx(this, 10),
        dpToPx(4, this),
        dpToPx(2, this),
        dpFloatToPx(this, 1.5f),
        dpFloatToPx(this, 1.0f)
    )
    private val playheadMarkerWidth: Float = dpToPx(34, this)
    /**
     * Marker position in microseconds from the left edge of visibleRect; drawPlayheadMarker
     * converts it with timeToPx.
     */
    @JvmField var markerTimeUs = 0L
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        this.style = Paint.Style.FILL
    }
    private val gestureDetector = GestureDetectorCompat(context , ViewGestureListener(0, this))
    /**
     * Scale divisor for timeToPx, recomputed on every onMeasure.
     */
    @JvmField var visibleFrames = 360
    private val clipPath = Path()
    var listener: TimelineListener? = null
    private val clipDrawer = RangeMarkerDrawer(
        Color.parseColor("#FFD02D"),
        style
    )
    /**
     * One tile of frameWidth pixels covers 16666 * visibleFrames microseconds. The division runs
     * in Float, so a visibleFrames of 0 yields infinity or NaN instead of throwing.
     */
    fun timeToPx(timeUs: Long): Float {
        return timeUs * frameWidth / 16666L / visibleFrames
    }

    companion object {
        @JvmStatic
        fun dpToPx(dp: Int, view: View): Float {
            val density = view.context.resources.displayMetrics.density
            return (dp * density + 0.5f)
        }

        private fun dpFloatToPx(view: AudioTimeLineView, dp: Float): Float {
            val density = view.context.resources.displayMetrics.density
            return (dp * density + 0.5f)
        }

        /**
         * Same as dpToPx but scaled by scaledDensity, so the result follows the user's font size
         * setting.
         */
        private fun spToPx(view: AudioTimeLineView, sp: Int): Float {
            val density = view.context.resources.displayMetrics.scaledDensity
            return (sp * density + 0.5f)
        }
    }

    /**
     * Calculate the rectangle boundaries of the current clip based on its timing
     * @return RectF representing the clip's screen coordinates
     */
    private fun getClipWithRect(): RectF {
        // width / 2 is integer division. Example: mediaStart 0, width 1080 and playheadX 540 -
        // 68.5 = 471.5 give left = 540 - 471.5 = 68.5.
        val clipStartX = timeToPx(currentClip.mediaStart) + width / 2 - playheadX
        clipRect.apply {
            left = clipStartX
            right = clipStartX + (timeToPx(currentClip.durationUs))
            // The rectangle is exactly frameWidth tall, with its bottom at topOffset + frameWidth
            // clamped to at least 0; topOffset 16.5 and frameWidth 96.5 give a span from 16.5 to
            // 113.
            bottom = max(0f, topOffset + frameWidth)
            top = bottom - frameWidth
        }
        return clipRect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Only the first draw captures the clip bounds, so later changes to the clip or the view
        // size do not move visibleRect unless it is emptied.
        if (visibleRect.isEmpty) visibleRect.set(getClipWithRect())
        // Drawing errors are swallowed so a bad frame never crashes the view
        runCatching {
            val w = width
            val h = height
            canvas.drawARGB(255, 0x24, 0x24, 0x24)
            drawClipFrames(
                currentClip,
                clipDrawer, canvas, w, h,
            )

            drawRect.set(getClipWithRect())
            // While a drag session exists the drawer gets frameWidth as its offset, otherwise 0.
            // onTouchEvent clears the session on release, so the next frame goes back to 0.
            clipDrawer.draw(canvas,        if (dragSession == null) 0f else frameWidth,
                w, h, drawRect, visibleRect)
            // The marker is drawn last so it sits above the thumbnails and the range overlay.
            drawPlayheadMarker(canvas)
        }.onFailure { }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Leave a 34dp margin on each side of the clip
        playheadX = measuredWidth / 2 - playheadMarkerWidth
        topOffset = dpToPx(8, this)
        // The scale is chosen so that durationUs spans the width between the margins. Example:
        // durationUs 10,000,000, frameWidth 96.5, width 1080 and marker 68.5 give 965,000,000 /
        // 16666 ≈ 57,902, then / 943 ≈ 61.4, truncated to 61, so the clip is about 949 px wide.
        visibleFrames = (currentClip.durationUs * frameWidth / 16666L / (measuredWidth - playheadMarkerWidth * 2)).toInt()
        // The listener is called with the clip's source start and duration on every measure pass,
        // and there can be several passes per layout.
        listener?.let {
            it.updateTimeline(
                currentClip.sourceStartTimeUs,
                currentClip.durationUs
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event reaches the gesture detector first. Its result is ignored and true is always
        // returned, so this view receives the whole gesture.
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragSession = null
                // On release or cancel the drag ends, setAllEnabled(false) is called on the frame
                // loader, and a redraw is requested.
                frameLoader.setAllEnabled(false)
                invalidate()
            }
        }
        return true
    }

    private fun drawPlayheadMarker(canvas: Canvas) {
        clipPath.reset()
        // The bar, rightWrapOffset wide, is centred on the marker time, so half of it lies left of
        // the marker position.
        val left = visibleRect.left + timeToPx(markerTimeUs) - style.rightWrapOffset / 2
        val top = visibleRect.top
        val bottom = visibleRect.bottom
        val r = style.outerRoundSize
        clipPath.addRoundRect(left, top, left + style.rightWrapOffset, bottom, r, r, Path.Direction.CW)
        canvas.drawPath(
            clipPath,
            fillPaint
        )
    }


    private fun drawClipFrames(
        clip: Clip,
        drawer: RangeMarkerDrawer,
        canvas: Canvas,
        w: Int,
        h: Int,
    ) {
        // The requested range is one tile's worth of time from 0: visibleFrames * 16666 µs is
        // exactly what timeToPx maps to frameWidth.
        val renderStart = 0L
        val renderEnd = visibleFrames * 16666L
        frameLoader.updateRange(
            clip,
            renderStart,
            renderEnd
        )
        val clipLoader = frameLoader.getOrCreateState(clip)
        val cache = clipLoader
        val rect = drawer.bounds as Rect
        val frameRect = drawer.rect as RectF
        val path = drawer.tabPath as Path

        // Cache commonly used values
        val visible = visibleRect
        val viewWidth = w.toFloat()

        // The method returns before canvas.save when visibleRect lies wholly off screen, so save
        // and restore always stay paired.
        if (visible.left > viewWidth
            || visible.right < 0
            || visible.top > h
            || visible.bottom < 0
        ) return
        // The first tile starts at x = 0, not at visible.left; the clip path and the cropping
        // below trim whatever lies left of the outline.
        frameRect.apply {
            left = 0f
            top = visible.top
            right = frameRect.left + frameWidth
            bottom = visible.bottom
        }

        // Setup clipping (reused)
        canvas.save()
        path.reset()

        val fillRadiusPx = ((drawer.style as ClipStyle).outerRoundSize)
        val fillDiameterPx = fillRadiusPx * 2

        // A rounded rectangle is traced around visibleRect clockwise from the lower left edge.
        // Corner arcs are added only when the radius is positive, so a zero radius gives square
        // corners.
        path.moveTo(visible.left, visible.bottom - fillRadiusPx)
        path.lineTo(visible.left, visible.top + fillRadiusPx)
        if (fillRadiusPx > 0f) path.arcTo(
            visible.left,
            visible.top,
            visible.left + fillDiameterPx,
            visible.top + fillDiameterPx,
            180f,
            90f,
            false
        )
        path.lineTo(visible.right - fillRadiusPx, visible.top)
        if (fillRadiusPx > 0f) path.arcTo(
            visible.right - fillDiameterPx, visible.top,
            visible.right, visible.top + fillDiameterPx,
            270f, 90f, false
        )
        path.lineTo(visible.right, visible.bottom - fillRadiusPx)
        if (fillRadiusPx > 0f) path.arcTo(
            visible.right - fillDiameterPx, visible.bottom - fillDiameterPx,
            visible.right, visible.bottom,
            0f, 90f, false
        )
        path.lineTo(visible.left + fillRadiusPx, visible.bottom)
        if (fillRadiusPx > 0f) path.arcTo(
            visible.left, visible.bottom - fillDiameterPx,
            visible.left + fillDiameterPx, visible.bottom,
            90f, 90f, false
        )
        path.close()
        canvas.clipPath(path)
        cache.cancelPendingRequests()
        var timeUs = 0L

        // Tiles step by frameWidth until one starts past the view width or past visible.right. A
        // tile with no bitmap yet stays blank but still advances both time and position.
        while (frameRect.left <= viewWidth && frameRect.left < visible.right) {
            val frame = cache.getFrameAt(timeUs)
            if (frame != null) {

                // A tile that begins left of visibleRect is drawn from visible.left on, with the
                // source rectangle cropped by the same fraction. Example: startx 0, visible.left
                // 68.5, frameWidth 96.5 and bitmap width 96 give source x 68 to 96. Left and right
                // are then restored to keep the tile grid.
                if (frameRect.left < visible.left) {
                    val startx = frameRect.left
                    frameRect.left = visible.left
                    if (frameRect.right > visible.right) frameRect.right = visible.right
                    val endx = frameRect.right
                    rect.set(
                        ((visible.left - startx) * frame.width / frameWidth).toInt(),
                        0,
                        ((endx - startx) * frame.width / frameWidth).toInt(),
                        frame.height
                    )
                    canvas.drawBitmap(frame, rect, frameRect, drawer.paint as Paint)
                    frameRect.left = startx
                    frameRect.right = frameRect.left + frameWidth
                } else if (frameRect.right > visible.right) {
                    frameRect.right = visible.right
                    rect.set(0, 0, (frameRect.width() * frame.width / frameWidth).toInt(), frame.height)
                    canvas.drawBitmap(frame, rect, frameRect, drawer.paint as Paint)
                } else {
                    canvas.drawBitmap(frame, null, frameRect, drawer.paint as Paint)
                }
            }
            // Time advances by renderEnd - renderStart, the span that one frameWidth covers.
            timeUs += renderEnd - renderStart
            frameRect.left += frameWidth
            frameRect.right += frameWidth
        }
        canvas.restore()
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, me)
        return super.dispatchTouchEvent(me)
    }
}
