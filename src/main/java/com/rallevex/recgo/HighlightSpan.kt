/*
 * ReplacementSpan that reserves the text's width plus padding on both sides. On draw it strokes a
 * pill-shaped box over that width and draws the text inset by padding. getSize and draw measure
 * the same way, so the box fits the space the span took.
 */
package com.rallevex.recgo

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import android.widget.TextView

/**
 * Draws the spanned text inside a rounded box outlined in the text colour, padding pixels wider
 * on each side, with a border borderWidth pixels thick (Analytics3.setTextWithHighlight).
 */
class HighlightSpan(
    private val padding: Float,
    private val textView: TextView,
    private val borderWidth: Float,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Filling fm with the paint's own metrics keeps the line as tall as unreplaced text would
        // make it.
        if (fm != null) paint.getFontMetricsInt(fm)
        // Example: text 40.5 px wide with padding 6 gives 52.5, truncated to 52.
        return (paint.measureText(text, start, end) + padding * 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val width = paint.measureText(text, start, end) + padding * 2
        val half = borderWidth / 2
        // The stroke is centred on the path, so insetting by half the border keeps it inside the
        // span. A border of 2 moves each edge 1 px inward.
        val box = RectF(x + half, top + half, x + width - half, bottom - half)
        // Style and stroke width are saved because the paint is shared with the rest of the line
        // and must be put back.
        val style = paint.style
        val strokeWidth = paint.strokeWidth
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        // The text colour stays set on the paint, so the text drawn below uses it too.
        paint.color = textView.currentTextColor
        // A radius of half the line height makes the short sides full semicircles. For example, a
        // 40 px line gives radius 20.
        val radius = (bottom - top) / 2f
        canvas.drawRoundRect(box, radius, radius, paint)
        paint.style = style
        paint.strokeWidth = strokeWidth
        // This is drawn after the style is restored, so the text is filled rather than outlined. x
        // + padding places it inside the box.
        if (text != null) canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }
}
