/*
 * Image view that draws a red progress indicator over the normal image whenever progress is
 * anything but exactly 0 or 1. The paint is built once in the constructor and reused on each draw.
 * setStyle switches between the two shapes and sets the stroke width to match. onDraw reads
 * progress and arcStyle directly, and nothing here triggers a redraw when they change.
 */
package com.rallevex.player.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallevex.recgo.DensityUtils;

/**
 * 进度在 0 和 1 之间时，在图片上绘制进度
 */
public final class ProgressableImageView extends ShapeableImageView {

    /**
     * Shared paint: anti-aliased with round caps and a 2dp stroke until setStyle changes it;
     * onDraw switches its style between stroke and fill on each draw.
     */
    public final Paint paint;
    public final float baseStrokeWidth;
    /**
     * Inset used for the drawn shapes; like baseStrokeWidth it is 2dp, and setStyle does not
     * change it.
     */
    public final float drawStrokeWidth;

    /**
     * Fraction of a full turn; for example 0.25 sweeps 90 degrees, from 12 o'clock to 3 o'clock.
     */
    public float progress = 0.5f;

    /**
     * 0 draws an outlined arc and 1 draws a ring plus a filled wedge; any other value draws
     * nothing over the image.
     */
    public int arcStyle = 1;


    public ProgressableImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FF4140"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.viewDpToPx(2, this));
        baseStrokeWidth = DensityUtils.viewDpToPx(2, this);
        drawStrokeWidth = DensityUtils.viewDpToPx(2, this);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // Exact float comparison: only progress of exactly 0 or 1 shows the plain image; any other
        // value, including ones outside 0..1, draws the overlay over the image.
        if (progress == 0f || progress == 1f) {
            super.onDraw(canvas);
        } else {
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.STROKE);
            if (arcStyle == 0) {
                if (canvas != null) {
                    // Arc bounds are the padded area inset by the full stroke width; the arc
                    // starts at -90 degrees (top) and sweeps clockwise by progress * 360.
                    canvas.drawArc(
                            (float) getPaddingStart() + drawStrokeWidth, (float) getPaddingTop() + drawStrokeWidth,
                            (float) getWidth() - (float) getPaddingEnd() - drawStrokeWidth,
                            (float) getHeight() - (float) getPaddingBottom() - drawStrokeWidth,
                            -90f, progress * 360, false, paint
                    );
                }
            } else if (arcStyle == 1) {
                paint.setStyle(Paint.Style.STROKE);
                if (canvas != null) {
                    // Outline ring centred in the view; its radius uses only the width and ignores
                    // padding.
                    canvas.drawCircle(
                            (float) getWidth() / 2f, (float) getHeight() / 2f, (float) getWidth() / 2f - drawStrokeWidth / 2, paint
                    );
                }
                paint.setStyle(Paint.Style.FILL);
                if (canvas != null) {
                    // useCenter=true with FILL paints a pie wedge, inset by half a stroke so that
                    // it sits inside the ring.
                    canvas.drawArc(
                            (float) getPaddingStart() + drawStrokeWidth / 2, (float) getPaddingTop() + drawStrokeWidth / 2,
                            (float) getWidth() - (float) getPaddingEnd() - drawStrokeWidth / 2,
                            (float) getHeight() - (float) getPaddingBottom() - drawStrokeWidth / 2,
                            -90f, progress * 360, true, paint
                    );
                }
            }
        }
    }

    /**
     * @param style int, 0: 弧形，1: 圆形
     */
    public final void setStyle(int style) {
        arcStyle = style;
        float f;
        // Style 0 keeps the full base width and any other style halves it, so 2dp becomes 1dp;
        // until this is called the stroke stays at 2dp even though the default style is 1.
        if (arcStyle == 0) {
            f = baseStrokeWidth;
        } else {
            f = baseStrokeWidth / 2;
        }
        paint.setStrokeWidth(f);
    }
}
