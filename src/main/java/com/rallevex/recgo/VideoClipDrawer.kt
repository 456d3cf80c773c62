/*
 * Extends ClipRenderer with two timeline drawing routines: a round-cornered transition mark
 * centred on a rect, and a row of centre-cropped square thumbnails looked up in ClipThumbnailCache
 * by source time. Both reuse the inherited paint and change its style and colour. The thumbnails
 * reuse one src and one dst rect, so no rect is allocated per cell.
 */
package com.rallevex.recgo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.rallevex.player.model.Clip

/**
 * Draws video and image clips: a row of square thumbnails (one per time window of the clip) and,
 * on the main video track, the transition mark between two clips. [iconSizeDp] is the size of
 * that mark.
 */
class VideoClipDrawer(context: Context, color: Int, style: ClipStyle, iconSizeDp: Int) :
    ClipRenderer(context, color, style, false) {
    /**
     * Converted to pixels once: 20 dp at density 2.0 gives 40 px.
     */
    private val iconSize = iconSizeDp * context.resources.displayMetrics.density
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val src = Rect()
    private val dst = RectF()

    fun drawTransitionIcon(canvas: Canvas, clip: Clip, rect: RectF, viewWidth: Int) {
        if (rect.right < 0f || rect.left > viewWidth) return
        val cx = rect.centerX()
        val cy = rect.centerY()
        val half = iconSize / 2f
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, style.bgRoundSize, style.bgRoundSize, paint)
        // A plus in the clip colour means a transition is set; a black minus means none. Both
        // strokes span half the mark's width.
        paint.color = if (clip.hasTransition()) color else Color.BLACK
        paint.strokeWidth = style.transitionLineWidth
        canvas.drawLine(cx - half / 2f, cy, cx + half / 2f, cy, paint)
        if (clip.hasTransition()) canvas.drawLine(cx, cy - half / 2f, cx, cy + half / 2f, paint)
    }

    /**
     * Draws the thumbnails from [startIndex] on, each [size] wide, until the clip's right edge or
     * the visible range ends. A frame not decoded yet leaves a dark cell.
     */
    fun drawThumbnails(
        canvas: Canvas,
        clip: Clip,
        state: ClipThumbnailCache,
        offsetX: Float,
        startIndex: Int,
        timeWindow: Long,
        top: Float,
        size: Float,
        timelineLeft: Int,
        timelineRight: Int,
        rect: RectF,
        transitionX: Float,
        nextClipWidth: Float,
        dragging: Boolean,
    ) {
        canvas.save()
        // Unless dragging, half of nextClipWidth is trimmed from the left and half of transitionX
        // from the right before clipping.
        val left = if (dragging) rect.left else rect.left + nextClipWidth / 2f
        val right = if (dragging) rect.right else rect.right - transitionX / 2f
        canvas.clipRect(left, top, right, top + size)
        var index = startIndex
        var x = offsetX
        while (x < right && x < timelineRight) {
            // Cells wholly left of timelineLeft are skipped but still advance index, so every cell
            // keeps its own source time.
            if (x + size > timelineLeft) {
                dst.set(x, top, x + size, top + size)
                // For example, start 1,000,000 µs, window 500,000 µs and index 3 give the frame at
                // 2,500,000 µs.
                val bitmap = state.getFrameAt(clip.sourceStartTimeUs + index * timeWindow)
                if (bitmap != null && !bitmap.isRecycled) {
                    val side = minOf(bitmap.width, bitmap.height)
                    // Centre crop to a square: a 1920x1080 frame uses src 420,0 to 1500,1080.
                    src.set((bitmap.width - side) / 2, (bitmap.height - side) / 2, (bitmap.width + side) / 2, (bitmap.height + side) / 2)
                    canvas.drawBitmap(bitmap, src, dst, thumbPaint)
                } else {
                    paint.style = Paint.Style.FILL
                    paint.color = backgroundColor
                    canvas.drawRect(dst, paint)
                }
            }
            index++
            x += size
        }
        canvas.restore()
    }
}
