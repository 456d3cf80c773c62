package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A layer that can draw itself with a transform and alpha, and report its bounds.
 */
public interface CanvasLayer extends DrawableLayer {
    void draw(Canvas canvas, Matrix matrix, int alpha, ParentState state);

    /**
     * applyParents selects whether parent transforms are included in the computed bounds.
     */
    void computeBounds(RectF bounds, Matrix matrix, boolean applyParents);
}
