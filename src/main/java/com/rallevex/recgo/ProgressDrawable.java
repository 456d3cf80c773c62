/*
 * Drawable that strokes two arcs inside its bounds, inset on every side. It draws a full
 * light-grey circle first and a red arc over it, both with one shared paint. Alpha and the colour
 * filter go to that paint, and getOpacity always reports TRANSLUCENT.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The storage ring of the record tab and the storage dialog: a grey ring with the used share
 * (percent, 0 to 1) drawn over it clockwise from the top, strokeWidth wide and inset by inset.
 */
public final class ProgressDrawable extends Drawable {
    public final float strokeWidth;
    public final float inset;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Setting percent does not redraw; the owner must invalidate. It is not clamped. 0.25 sweeps
     * 90° to 3 o'clock, values above 1 draw a full circle, and negative values sweep
     * counter-clockwise.
     */
    public float percent;

    public ProgressDrawable(float strokeWidth, float inset) {
        this.strokeWidth = strokeWidth;
        this.inset = inset;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        // A stroke is centred on the arc's path, so half of strokeWidth lies outside the inset
        // rectangle. With inset 6 and strokeWidth 8, the ring reaches 2 px inside the bounds.
        float left = getBounds().left + inset;
        float top = getBounds().top + inset;
        float right = getBounds().right - inset;
        float bottom = getBounds().bottom - inset;
        // The colour is set before each arc because both arcs share one paint.
        paint.setColor(Color.parseColor("#E0E0E0"));
        // -90° is 12 o'clock. useCenter false draws only the arc, not a pie slice.
        canvas.drawArc(left, top, right, bottom, -90f, 360f, false, paint);
        paint.setColor(Color.parseColor("#FF4140"));
        canvas.drawArc(left, top, right, bottom, -90f, 360f * percent, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
