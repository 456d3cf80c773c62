/*
 * Draws a group of canvas renderers as one, in list order. Each child receives the group's own
 * stored matrix in place of the matrix passed to draw, along with the caller's shadow renderer, id
 * and canvas.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShadowGroup extends CanvasRenderer {
    public final ArrayList drawables;
    public final Matrix matrix2;

    public ShadowGroup(ArrayList drawables, Matrix matrix2) {
        super();
        this.drawables = drawables;
        this.matrix2 = matrix2;
    }

    @Override // com.rallevex.recgo.CanvasRenderer
    public final void draw(Matrix matrix, ShadowRenderer renderState, int id, Canvas canvas) {
        Iterator it = this.drawables.iterator();
        while (it.hasNext()) {
            ((CanvasRenderer) it.next()).draw(this.matrix2, renderState, id, canvas);
        }
    }
}
