/*
 * Measures and paints one text item with a single reused Paint. preparePaint sets typeface, size
 * and centre alignment before both bounds and drawing, so both use the same metrics. Setting
 * fontPath reloads the typeface at once.
 */
package com.rallevex.recgo

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import java.io.File

/**
 * A text on the image editor's doodle surface, centred on (x, y) in bitmap coordinates, in its
 * colour with an optional outline (strokeColor, strokeWidth) and font (fontPath; the system font
 * when empty or unreadable).
 */
class TextDoodleItem(
    controller: DoodleView,
    @JvmField var text: String,
    size: Float,
    color: DoodleColor,
    x: Float,
    y: Float
) : BaseDoodleItem(controller, color, size, x, y) {
    var strokeColor: Int = 0
    var strokeWidth: Int = 0
    var fontId: Int = -1
    private var typeface: Typeface = Typeface.DEFAULT
    var fontPath: String = ""
        set(value) {
            field = value
            // A missing file, an empty path or a RuntimeException from createFromFile gives
            // Typeface.DEFAULT, so the item always has a typeface.
            typeface = try {
                if (value.isNotEmpty() && File(value).exists()) Typeface.createFromFile(value) else Typeface.DEFAULT
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()

    private fun preparePaint() {
        paint.typeface = typeface
        paint.textSize = size
        paint.textAlign = Paint.Align.CENTER
    }

    override fun computeBounds(out: RectF) {
        preparePaint()
        paint.getTextBounds(text, 0, text.length, textBounds)
        // Width comes from measureText and height from the glyph bounds, each padded by
        // strokeWidth on both sides. Text 100px wide and 30px tall with stroke 4 gives a 108 by 38
        // box around (x, y).
        val halfW = paint.measureText(text) / 2 + strokeWidth
        val halfH = textBounds.height() / 2f + strokeWidth
        out.set(x - halfW, y - halfH, x + halfW, y + halfH)
    }

    override fun draw(canvas: Canvas) {
        preparePaint()
        paint.getTextBounds(text, 0, text.length, textBounds)
        // Shifting by the bounds' centre puts the glyphs' vertical middle at y: bounds from -30 to
        // 0 have centre -15, so the baseline is y+15.
        val baseline = y - textBounds.exactCenterY()
        // The outline is drawn first so the fill covers its inner half. A zero width or a colour
        // of 0 skips the outline.
        if (strokeWidth > 0 && strokeColor != 0) {
            paint.shader = null
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth.toFloat()
            paint.color = strokeColor
            canvas.drawText(text, x, baseline, paint)
        }
        paint.style = Paint.Style.FILL
        applyColor(paint, color)
        canvas.drawText(text, x, baseline, paint)
    }
}
