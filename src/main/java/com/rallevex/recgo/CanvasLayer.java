/*
 * Lottie content that can draw onto a canvas with a matrix, an alpha value and a DropShadow, and
 * can report its bounds.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.utils.DropShadow;

public interface CanvasLayer extends Content {
    void draw(Canvas canvas, Matrix matrix, int alpha, DropShadow state);

    void computeBounds(RectF bounds, Matrix matrix, boolean applyParents);
}
