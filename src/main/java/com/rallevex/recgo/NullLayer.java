/*
 * Layer that takes part in the hierarchy but draws nothing and reports empty bounds.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class NullLayer extends SessionCallback {
  public NullLayer(final SessionRequest session, Layer layerModel) {
    super(session, layerModel);
  }

  @Override
  public final void getBounds(RectF outBounds, Matrix matrix, boolean applyParents) {
    // Whatever the base call computes is overwritten with an empty rectangle.
    super.getBounds(outBounds, matrix, applyParents);
    outBounds.set(0f, 0f, 0f, 0f);
  }

  @Override
  public final void drawLayer(
      Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawingContext drawingContext) {}
}
