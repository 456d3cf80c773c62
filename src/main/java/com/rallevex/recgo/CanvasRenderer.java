/*
 * Abstract step that draws onto a Canvas; SCRATCH is one Matrix shared by every instance, while
 * each instance owns its own matrix.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

public abstract class CanvasRenderer {
    public static final Matrix SCRATCH = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowRenderer params, int i, Canvas canvas);
}
