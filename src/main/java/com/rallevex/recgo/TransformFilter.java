/*
 * Builds a model matrix for one layer from its TransformParams and hands it to the drawing pass as
 * a MatrixDrawable, with filter type 1. A new matrix is built on every getDrawable call, so a
 * changed params takes effect on the next draw.
 */
package com.rallevex.recgo;

import android.opengl.Matrix;

/**
 * Draws a layer moved, rotated, scaled and flipped by its TransformParams (translation in
 * normalized device units, degree counter-clockwise).
 */
public final class TransformFilter extends GlFilter {
    public TransformParams params = TransformParams.IDENTITY;
    /** Set by the render thread for each layer; the pass draws the same either way. */
    public boolean enabled;

    public TransformFilter(GlResourceManager resourceManager, FramebufferPool bufferPool, BufferHandle bufferHandle) {
        super(resourceManager, bufferPool, bufferHandle);
    }

    @Override
    public int getFilterType() {
        return 1;
    }

    @Override
    public MatrixDrawable getDrawable() {
        TransformParams p = this.params;
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        // Android's Matrix calls post-multiply, so vertices are scaled first, then rotated, then
        // translated. Y is negated because device coordinates grow upward, and the flip mirrors
        // only X.
        Matrix.translateM(matrix, 0, p.translationX, -p.translationY, 0f);
        Matrix.rotateM(matrix, 0, p.degree, 0f, 0f, 1f);
        Matrix.scaleM(matrix, 0, p.flipped ? -p.scale : p.scale, p.scale, 1f);
        return new MatrixDrawable(matrix);
    }
}
