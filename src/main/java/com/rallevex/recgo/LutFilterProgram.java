/*
 * Shader program that adds a lookup-table texture and a strength value on top of the base texture
 * program. bindHandles looks up both uniform locations once; applyMatrix then binds the table to
 * texture unit 1 and sets the strength. bindHandles must therefore run before applyMatrix.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

public final class LutFilterProgram extends TextureShaderProgram {
    public int lutTextureLocation;
    public int strengthLocation;

    @Override
    public final void bindHandles() {
        super.bindHandles();
        lutTextureLocation = GLES20.glGetUniformLocation(programHandle, "u_LutTexture");
        strengthLocation = GLES20.glGetUniformLocation(programHandle, "strength");
    }

    @Override
    public final void applyMatrix(MatrixDrawable parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        super.applyMatrix(parameters);

        // Only TransformedFilter carries the table texture and strength; any other parameter type
        // fails this check.
        if (!(parameters instanceof TransformedFilter)) {
            throw new IllegalStateException(("Check failed."));
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ((TransformedFilter) parameters).index);
        // The sampler uniform takes the unit number 1, not the texture id.
        GLES20.glUniform1i(lutTextureLocation, 1);
        GLES20.glUniform1f(strengthLocation, ((TransformedFilter) parameters).scale);
    }

    @Override
    public final int getVertexCount() {
        return 3;
    }

    public LutFilterProgram(String vertexResId) {
        super(vertexResId);
    }

}
