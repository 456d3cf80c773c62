/*
 * Paints a linear shadow strip along the segment from (startX, startY) to the spec point. draw
 * builds a rectangle as long as the segment and shadowSize tall in local coordinates, lying just
 * above the axis. It places that rectangle with this.matrix (caller transform, then translate to
 * the start, then rotate by getAngle) and fills it with the painter's three-colour gradient.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientShadowDrawer extends CanvasRenderer {
   public final PathPoint spec;
   public final float startX;
   public final float startY;

   public final float getAngle() {
      PathPoint point = spec;
      // atan keeps the result within -90..90 degrees, so it is computed from the slope alone.
      return (float) Math.toDegrees(Math.atan((point.y - startY) / (point.x - startX)));
   }

   @Override
   public final void draw(Matrix transform, ShadowPainter painter, int shadowSize, Canvas canvas) {
      float endY = spec.y;
      float originY = startY;
      float endX = spec.x;
      float originX = startX;
      // Segment length, for example (0,0) to (3,4) gives 5.
      float length = (float) Math.hypot(endY - originY, endX - originX);
      RectF bounds = new RectF(0.0F, 0.0F, length, 0.0F);
      Matrix localMatrix = this.matrix;
      localMatrix.set(transform);
      localMatrix.preTranslate(originX, originY);
      localMatrix.preRotate(this.getAngle());
      // With shadowSize 8 the rect first grows to bottom 8, then the offset moves it to top -8,
      // bottom 0, so the strip sits on the line's upper side.
      bounds.bottom += (float) shadowSize;
      bounds.offset(0.0F, (float) (-shadowSize));
      // This static array is shared and overwritten on every draw, so its contents are valid only
      // until the next call.
      int[] colors = ShadowPainter.gradientColors;
      colors[0] = painter.startColor;
      colors[1] = painter.middleColor;
      colors[2] = painter.endColor;
      Paint paint = painter.paint;
      float left = bounds.left;
      float top = bounds.top;
      float bottom = bounds.bottom;
      // The gradient runs from top to bottom of the strip, so the colour changes across the
      // shadow's width, not along its length.
      LinearGradient gradient = new LinearGradient(left, top, left, bottom, colors, ShadowPainter.gradientPositions, Shader.TileMode.CLAMP);
      paint.setShader(gradient);
      canvas.save();
      canvas.concat(localMatrix);
      canvas.drawRect(bounds, paint);
      canvas.restore();
   }

   public GradientShadowDrawer(PathPoint spec, float startX, float startY) {
      super();
      this.spec = spec;
      this.startX = startX;
      this.startY = startY;
   }
}
