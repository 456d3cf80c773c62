package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;

/**
 * Draws the dashed selection border and the delete and scale handles around a sticker.
 */
public final class StickerOverlay {
    public static final Paint sharedPaint;
    public static final OverlayState sharedState;
    public final Paint borderPaint;
    public float offsetX;
    public float offsetY;

    // Center of the most recently drawn handle, used as the pivot for scaling
    public float[] centerPoint;
    public final float strokeWidth;

    static {
        // The matrix and icon bitmaps are static, so every overlay shares them and they must only
        // be used from one drawing thread.
        OverlayState overlayState = new OverlayState();
        overlayState.segments = new Matrix();
        sharedState = overlayState;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        sharedPaint = paint;
    }

    public StickerOverlay(Context context) {
        OverlayState overlayState = sharedState;
        // Icons are loaded once for the process; later instances reuse the bitmaps already
        // decoded.
        if (((Bitmap) overlayState.currentSegment) == null) {
            Drawable deleteDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_player_sticker_delete);
            Intrinsics.checkNotNull(deleteDrawable);
            overlayState.currentSegment = DrawableKt.toBitmap(deleteDrawable, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight(), null);
        }
        if (((Bitmap) overlayState.listener) == null) {
            Drawable scaleDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_player_sticker_scale);
            Intrinsics.checkNotNull(scaleDrawable);
            overlayState.listener = DrawableKt.toBitmap(scaleDrawable, scaleDrawable.getIntrinsicWidth(), scaleDrawable.getIntrinsicHeight(), null);
        }
        // The corner radius is shared, so the last constructed overlay's density decides it for
        // all.
        overlayState.lastFraction = DensityUtils.contextDpToPx(context, 3);
        this.centerPoint = new float[]{0.0f, 0.0f};
        float stroke = DensityUtils.contextDpToPx(context, 2);
        this.strokeWidth = stroke;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Dashes are 20 px on and 30 px off, measured in canvas units before any canvas scale.
        paint.setPathEffect(new DashPathEffect(new float[]{20.0f, 30.0f}, 0.0f));
        this.borderPaint = paint;
    }

    /**
     * Draws a handle at (x, y), then scales it by 1/scaleX and 1/scaleY about its center so it
     * keeps its on-screen size while the canvas is scaled; a scale of zero gives an infinite scale.
     */
    public final void drawHandle(Canvas canvas, Bitmap bitmap, float x, float y, float scaleX, float scaleY) {
        OverlayState overlayState = sharedState;
        ((Matrix) overlayState.segments).reset();
        // The corners are mapped but not read afterwards; only the center point drives the scale
        // pivot.
        float[] fArr = {0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()};
        ((Matrix) overlayState.segments).postTranslate(x, y);
        ((Matrix) overlayState.segments).mapPoints(fArr);
        ((Matrix) overlayState.segments).mapPoints(this.centerPoint = new float[]{bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f});
        ((Matrix) overlayState.segments).postScale(1 / scaleX, 1 / scaleY, this.centerPoint[0], this.centerPoint[1]);
        canvas.drawBitmap(bitmap, (Matrix) overlayState.segments, sharedPaint);
    }

    /**
     * scaleX and scaleY are the current canvas scale factors; dividing the stroke width by scaleX
     * keeps the border 2 dp on screen, so scaleX must not be zero.
     */
    public final void drawBorder(Canvas canvas, float scaleX, float scaleY, int width, int height) {
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStrokeWidth(this.strokeWidth / scaleX);
        // offsetX and offsetY pad the border outside the content box of size width by height.
        canvas.drawRoundRect(-this.offsetX, -this.offsetY, width + this.offsetX, height + this.offsetY, sharedState.lastFraction, sharedState.lastFraction, this.borderPaint);
        OverlayState overlayState = sharedState;
        Bitmap bitmap = (Bitmap) overlayState.currentSegment;
        if (bitmap != null) {
            // The delete handle is centred on the top-left corner of the padded border.
            drawHandle(canvas, bitmap, (-this.offsetX) - (bitmap.getWidth() / 2.0f), (-this.offsetY) - (bitmap.getHeight() / 2), scaleX, scaleY);
        }
        Bitmap bitmap2 = (Bitmap) overlayState.listener;
        if (bitmap2 != null) {
            // The scale handle is centred on the bottom-right corner of the padded border.
            drawHandle(canvas, bitmap2, (this.offsetX + width) - (bitmap2.getWidth() / 2), (this.offsetY + height) - (bitmap2.getHeight() / 2.0f), scaleX, scaleY);
        }
    }
}
