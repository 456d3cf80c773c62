/*
 * Holds the ruler's paint and its measured label size; the size is computed once in init from the
 * given text size.
 */
package com.rallevex.recgo

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect

/**
 * Paint and sizes of the time ruler above the tracks: the labels are drawn with [paint] and a dot
 * of [dotSize] marks the middle of each step. [textPoint] holds the height of a label.
 */
class RulerDrawer(textSize: Float, val dotSize: Float) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#A1A1A1")
        this.textSize = textSize
    }
    val textPoint = PointF()

    init {
        val bounds = Rect()
        // The five-character "00:00" sets the label size: textPoint.x is its width and textPoint.y
        // its height.
        paint.getTextBounds("00:00", 0, 5, bounds)
        textPoint.set(bounds.width().toFloat(), bounds.height().toFloat())
    }
}
