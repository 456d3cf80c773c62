/*
 * Holds reusable objects for drawing a ShapeLayer and computing its on-screen bounds. The two
 * constructors fill the same Object-typed fields with different things: the no-arg one with empty
 * maps and sets, the Context one with a point buffer, Matrix, RectF, PointerVector instances and a
 * StickerOverlay; computeBounds casts fields to the second set's types. draw applies the layer's
 * matrix, then draws the layer and its border. computeBounds maps the padded layer corners through
 * that matrix, rotates them back about the mapped anchor point, and stores the axis-aligned box in
 * boundsCache.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class LayerRenderer {
    public final Object cache;
    public final Object pointBuffer;
    public final Object matrixCache;
    public final Object boundsCache;
    public final Object scratchA;
    public final Object scratchB;
    public final Object scratchC;
    public final Object shadowConfig;
    public Object currentLayer;
    public boolean dirty;

    public LayerRenderer() {
        this.cache = new HashMap();
        this.pointBuffer = new HashMap();
        this.matrixCache = new HashMap();
        this.boundsCache = new HashSet();
        this.scratchA = new HashSet();
        this.scratchB = new HashSet();
        this.scratchC = new HashMap();
        this.shadowConfig = new HashSet();
        this.currentLayer = new WeakHashMap();
    }

    public void draw(Canvas canvas) {
        ShapeLayer shapeLayer = (ShapeLayer) this.currentLayer;
        if (shapeLayer != null) {
            Matrix matrix = shapeLayer.stickerMatrix;
            float[] values = ShapeLayer.ZERO_MATRIX_VALUES;
            // getValues overwrites the shared static array, which serves as scratch instead of a
            // fresh allocation.
            matrix.getValues(values);
            // sqrt(skewY² + scaleX²) is the x-axis scale of a rotate-and-scale matrix; for scale 2
            // rotated 90°, values[0] = 0 and values[3] = 2, giving 2.
            float scale = (float) Math.sqrt((values[3] * values[3]) + (values[0] * values[0]));
            // The canvas is restored to this count in the finally block, so the concatenated
            // matrix is undone even if drawing throws.
            int saveCount = canvas.save();
            canvas.concat(matrix);
            try {
                shapeLayer.draw(canvas);
                StickerOverlay stickerOverlay = shapeLayer.parentSticker;
                if (stickerOverlay != null) {
                    stickerOverlay.drawBorder(canvas, scale, scale, shapeLayer.getLayoutWidth(), shapeLayer.getLayoutHeight());
                }
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public LayerRenderer(Context context) {
        this.cache = context;
        float[] fArr = new float[8];
        for (int i = 0; i < 8; i++) {
            fArr[i] = 0.0f;
        }
        // Eight floats hold the four corners as x, y pairs: top-left, top-right, bottom-left,
        // bottom-right.
        this.pointBuffer = fArr;
        this.matrixCache = new Matrix();
        this.boundsCache = new RectF();
        this.scratchA = new PointerVector();
        this.scratchB = new PointerVector();
        this.scratchC = new PointerVector();
        StickerOverlay stickerOverlay = new StickerOverlay(context);
        // Border padding of 24dp horizontally and 5dp vertically, which computeBounds adds around
        // the layer.
        int offset = (int) DisplayUtils.dpToPx(context, 24);
        int offset2 = (int) DisplayUtils.dpToPx(context, 5);
        stickerOverlay.offsetX = offset;
        stickerOverlay.offsetY = offset2;
        this.shadowConfig = stickerOverlay;
    }

    public void computeBounds(ShapeLayer layer) {
        RectF rectF = (RectF) this.boundsCache;
        Matrix matrix = (Matrix) this.matrixCache;
        // The cached matrix is reused across calls, so it must be cleared before the new rotation
        // is added.
        matrix.reset();
        Matrix matrix2 = layer.stickerMatrix;
        float[] fArr = ShapeLayer.ZERO_POINT;
        // Maps the layer's anchor point to screen space; the result is the pivot for the rotation
        // below.
        matrix2.mapPoints(fArr, layer.point);
        float[] values = ShapeLayer.ZERO_MATRIX_VALUES;
        matrix2.getValues(values);
        double skewY = values[1];
        matrix2.getValues(values);
        // Undoes the layer's rotation: for a 30° rotation, values[0] ≈ 0.866 and values[1] = -0.5,
        // so atan2 gives -30° and postRotate turns the points by -30° about the pivot.
        double radians = -Math.atan2(skewY, values[0]);
        double degrees = -Math.toDegrees(radians);
        matrix.postRotate((float) degrees, fArr[0], fArr[1]);
        float[] fArr2 = (float[]) this.pointBuffer;
        StickerOverlay stickerOverlay = layer.parentSticker;
        if (stickerOverlay != null) {
            fArr2[0] = -stickerOverlay.offsetX;
            fArr2[1] = -stickerOverlay.offsetY;
            // Corners are pushed out by the overlay offsets; with width 100 and offsetX 24, x
            // spans -24 to 124.
            fArr2[2] = layer.getLayoutWidth() + stickerOverlay.offsetX;
            fArr2[3] = -stickerOverlay.offsetY;
            fArr2[4] = -stickerOverlay.offsetX;
            fArr2[5] = layer.getLayoutHeight() + stickerOverlay.offsetY;
            fArr2[6] = layer.getLayoutWidth() + stickerOverlay.offsetX;
            fArr2[7] = layer.getLayoutHeight() + stickerOverlay.offsetY;
        } else {
            fArr2[0] = 0.0f;
            fArr2[1] = 0.0f;
            fArr2[2] = layer.getLayoutWidth();
            fArr2[3] = 0.0f;
            fArr2[4] = 0.0f;
            fArr2[5] = layer.getLayoutHeight();
            fArr2[6] = layer.getLayoutWidth();
            fArr2[7] = layer.getLayoutHeight();
        }
        // Corners go to screen space, then are rotated back so the box follows the layer's own
        // orientation rather than the rotated outline.
        matrix2.mapPoints(fArr2);
        matrix.mapPoints(fArr2);
        // Infinite starting extents make the first point set all four edges.
        rectF.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Visit the (x, y) pairs: odd indices 1, 3, 5, 7 hold the y values
        kotlin.ranges.IntProgression progression = CoroutineLauncher.step(2, CoroutineLauncher.rangeUntil(1, fArr2.length));
        int index = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
            while (true) {
                float f2 = fArr2[index - 1];
                float f3 = 10;
                // Rounds to one decimal place: 12.345 → rint(123.45) = 123 → 12.3, which removes
                // tiny float noise from the edges.
                float fRint = ((float) Math.rint(f2 * f3)) / f3;
                float fRint2 = ((float) Math.rint(fArr2[index] * f3)) / f3;
                float f4 = rectF.left;
                if (fRint < f4) {
                    f4 = fRint;
                }
                rectF.left = f4;
                float f5 = rectF.top;
                if (fRint2 < f5) {
                    f5 = fRint2;
                }
                rectF.top = f5;
                float f6 = rectF.right;
                if (!(fRint > f6)) {
                    fRint = f6;
                }
                rectF.right = fRint;
                float f7 = rectF.bottom;
                if (!(fRint2 > f7)) {
                    fRint2 = f7;
                }
                rectF.bottom = fRint2;
                if (index == last) {
                    break;
                } else {
                    index += step;
                }
            }
        }
        // Ensures left ≤ right and top ≤ bottom before padding.
        rectF.sort();
        StickerOverlay stickerOverlay2 = layer.parentSticker;
        if (stickerOverlay2 == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) StickerOverlay.sharedState.currentSegment;
        // Half the shared bitmap's width, or 0 when none is set; a 40px bitmap widens each side by
        // 20.
        float width = (bitmap != null ? bitmap.getWidth() : 0) / 2.0f;
        rectF.set(rectF.left - width, rectF.top - width, rectF.right + width, rectF.bottom + width);
    }
}
