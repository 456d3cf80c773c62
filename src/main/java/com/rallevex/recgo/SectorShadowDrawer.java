/*
 * Paints the shadow of an arc sector as a radial gradient over the sector's bounding oval, with
 * the colour band spanning the outer shadowSize pixels of the radius. For a non-negative sweep it
 * widens the oval by shadowSize and clips the sector itself out, so only the ring around the
 * sector is painted. For a negative sweep it paints the sector directly with the colour order
 * reversed. Colours and stops are written into static arrays on ShadowParams, so every call shares
 * them.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class SectorShadowDrawer extends CanvasRenderer {
    public final ArcShapePath shape;

    public SectorShadowDrawer(ArcShapePath arcShapePath) {
        this.shape = arcShapePath;
    }

    @Override
    public final void draw(Matrix matrix, ShadowParams shadowParams, int shadowSize, Canvas canvas) {
        boolean negativeSweep;
        ArcShapePath arcShapePath = this.shape;
        float startAngle = arcShapePath.startAngle;
        float sweepAngle = arcShapePath.sweepAngle;
        RectF rectF = new RectF(arcShapePath.left, arcShapePath.top, arcShapePath.right, arcShapePath.bottom);
        Paint paint = shadowParams.paint;
        if (sweepAngle < 0.0f) {
            negativeSweep = true;
        } else {
            negativeSweep = false;
        }
        Path path = shadowParams.path;
        if (negativeSweep) {
            int[] colors = ShadowParams.colors;
            colors[0] = 0;
            colors[1] = shadowParams.colorStart;
            colors[2] = shadowParams.colorMid;
            colors[3] = shadowParams.colorEnd;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            rectF.inset((float) (-shadowSize), (float) (-shadowSize));
            int[] colors = ShadowParams.colors;
            colors[0] = 0;
            colors[1] = shadowParams.colorEnd;
            colors[2] = shadowParams.colorMid;
            colors[3] = shadowParams.colorStart;
        }
        float width = rectF.width() / 2.0f;
        // RadialGradient rejects a radius of 0 or less, so an empty oval draws nothing.
        if (width <= 0.0f) {
            return;
        }
        int[] gradientColors = ShadowParams.colors;
        float[] positions = ShadowParams.positions;
        // Example: radius 50 and shadowSize 10 give stops of 0.8 and 0.9.
        float innerStop = 1.0f - (((float) shadowSize) / width);
        positions[1] = innerStop;
        positions[2] = innerStop + ((1.0f - innerStop) / 2.0f);
        paint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), width, gradientColors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Squashes the circular gradient to the oval's height-to-width ratio.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!negativeSweep) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, shadowParams.strokePaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
