package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

/**
 * Radial blur shader that samples four textures.
 */
public final class RadialBlurProgram extends TextureShaderProgram {
    public int radiusLocation;
    public int vStepLocation;
    public int hStepLocation;

    @Override
    public final int getTextureCount() {
        return 4;
    }

    /**
     * GL returns -1 for a uniform the shader lacks or dropped, and glUniform calls at -1 are
     * ignored.
     */
    @Override
    public final void fetchUniformLocations() {
        super.fetchUniformLocations();
        this.radiusLocation = GLES20.glGetUniformLocation(this.programId, "radius");
        this.vStepLocation = GLES20.glGetUniformLocation(this.programId, "vStep");
        this.hStepLocation = GLES20.glGetUniformLocation(this.programId, "hStep");
    }

    @Override
    public final void applyParameters(MatrixDrawable matrix) {
        Intrinsics.checkNotNullParameter(matrix, "parameters");
        super.applyParameters(matrix);
        // Any other parameter type throws, but only after the base uniforms have already been set.
        // The radius is an int uniform and the steps are float uniforms.
        if (!(matrix instanceof RadialBlurParameters)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        GLES20.glUniform1i(this.radiusLocation, ((RadialBlurParameters) matrix).radiusValue);
        GLES20.glUniform1f(this.vStepLocation, ((RadialBlurParameters) matrix).vStepValue);
        GLES20.glUniform1f(this.hStepLocation, ((RadialBlurParameters) matrix).hStepValue);
    }

    public RadialBlurProgram(String name) {
        super(name);
    }
}
