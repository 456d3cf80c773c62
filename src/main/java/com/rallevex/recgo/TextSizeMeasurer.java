/*
 * Measures, once at construction, the pixel bounds of the sample text "00:00" drawn with a gray
 * anti-aliased Paint at the given text size. The width is kept in textBounds.x and the height in
 * textBounds.y.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.text.SimpleDateFormat;

public final class TextSizeMeasurer {

    public final Paint textPaint;

    public final float textHeight;

    public final Point textBounds;

    /**
     * textHeight is stored as given.
     */
    public TextSizeMeasurer(float textSize, float textHeight) {
        this.textHeight = textHeight;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = paint;
        new SimpleDateFormat("mm:ss");
        this.textBounds = new Point();
        paint.setStrokeWidth(3);
        this.textPaint.setColor(Color.GRAY);
        this.textPaint.setTextSize(textSize);
        Rect rect = new Rect();
        // getTextBounds gives the tight box around the glyphs, so the height excludes any ascent
        // or descent space beyond the drawn digits and colon.
        this.textPaint.getTextBounds("00:00", 0, 5, rect);
        this.textBounds.x = rect.width();
        this.textBounds.y = rect.height();
    }
}
