/*
 * Draws a circular progress arc inside its bounds, inset by the stroke width. The arc starts at 90
 * degrees, the bottom, and sweeps clockwise by progress times 360 degrees. Style decides whether a
 * full darker ring is drawn behind it. One rounded-cap stroke Paint is used for all drawing and
 * also receives the alpha and color filter.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class ProgressArcDrawable extends Drawable {

    public final float strokeWidth;

    // 0 draws only the progress arc; any other value also draws a grey ring behind it
    public final int style;

    public final Paint paint;
    /**
     * Fraction of the circle to sweep: 0.25 draws 90 degrees and 1 draws a full circle; the value
     * is not clamped.
     */
    public float progress;

    public ProgressArcDrawable(float strokeWidth, int style) {
        this.style = style;
        this.strokeWidth = strokeWidth;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.parseColor("#D8D8D8"));
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
    }

    public void draw(Canvas canvas) {
       if (style == 0) {
           float mEnd = 360 * progress;
           Paint mPaint = this.paint;
           // Insetting every edge by strokeWidth keeps the thick stroke from being clipped at the
           // bounds.
           canvas.drawArc(strokeWidth, strokeWidth, this.getBounds().width() - strokeWidth,
                   this.getBounds().height() - strokeWidth, 90f, mEnd, false, mPaint);
           return;
       }
       Paint mPaint = this.paint;
       // The shared paint changes color for each pass, so the ring must come first and the light
       // color must be set again for the arc.
       mPaint.setColor(Color.parseColor("#646464"));
       canvas.drawArc(strokeWidth, strokeWidth, this.getBounds().width() - strokeWidth,
               this.getBounds().height() - strokeWidth, 90f, 360f, false, mPaint);
       float mEnd = 360 * progress;
       mPaint.setColor(Color.parseColor("#D8D8D8"));
       canvas.drawArc(strokeWidth, strokeWidth, this.getBounds().width() - strokeWidth,
               this.getBounds().height() - strokeWidth, 90f, mEnd, false, mPaint);

    }


    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public void setAlpha(int alpha) {
       paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
