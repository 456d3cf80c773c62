/*
 * GL shader program for a radial blur. bindHandles looks up the radius and step uniforms, and
 * applyMatrix then uploads their values from RadialBlurParameters, so handles must be bound before
 * parameters are applied.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

public final class RadialBlurProgram extends TextureShaderProgram {
    public int radiusLocation;
    public int vStepLocation;
    public int hStepLocation;

    @Override
    public final int getVertexCount() {
        // Each draw uses four vertices.
        return 4;
    }

    @Override
    public final void bindHandles() {
        super.bindHandles();
        // glGetUniformLocation returns -1 for a uniform the shader lacks, and GL ignores uploads
        // to -1.
        this.radiusLocation = GLES20.glGetUniformLocation(this.programHandle, "radius");
        this.vStepLocation = GLES20.glGetUniformLocation(this.programHandle, "vStep");
        this.hStepLocation = GLES20.glGetUniformLocation(this.programHandle, "hStep");
    }

    @Override
    public final void applyMatrix(MatrixDrawable matrix) {
        Intrinsics.checkNotNullParameter(matrix, "parameters");
        super.applyMatrix(matrix);
        // Any other parameter type throws, but only after the base class has applied its part.
        if (!(matrix instanceof RadialBlurParameters)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // Radius is uploaded as an integer uniform, while both steps are floats.
        GLES20.glUniform1i(this.radiusLocation, ((RadialBlurParameters) matrix).radiusValue);
        GLES20.glUniform1f(this.vStepLocation, ((RadialBlurParameters) matrix).vStepValue);
        GLES20.glUniform1f(this.hStepLocation, ((RadialBlurParameters) matrix).hStepValue);
    }

    public RadialBlurProgram(String name) {
        super(name);
    }
}
