/*
 * Shader program that, on top of what its base class binds, looks up a u_TextureMatrix uniform and
 * uploads a texture transform for each drawable. The drawable must be a TextureTransformDrawable.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

public final class TextureMatrixProgram extends TextureShaderProgram {
    public int textureLocation2;

    @Override
    public final int getVertexCount() {
        return 2;
    }

    @Override
    public final void bindHandles() {
        // super.onInit runs first because the uniform lookup below reads this.programHandle.
        super.bindHandles();
        // glGetUniformLocation returns -1 when the linked program has no active u_TextureMatrix.
        // GL then silently ignores uploads to that location.
        this.textureLocation2 = GLES20.glGetUniformLocation(this.programHandle, "u_TextureMatrix");
    }

    @Override
    public final void applyMatrix(MatrixDrawable matrixDrawable) {
        Intrinsics.checkNotNullParameter(matrixDrawable, "parameters");
        super.applyMatrix(matrixDrawable);
        if (matrixDrawable instanceof TextureTransformDrawable) {
            // Uploads one 4x4 matrix, untransposed as GLES 2.0 requires, starting at offset 0 of
            // textureMatrix, so that array needs at least 16 floats.
            GLES20.glUniformMatrix4fv(this.textureLocation2, 1, false, ((TextureTransformDrawable) matrixDrawable).textureMatrix, 0);
        } else {
            // Any other drawable type throws here, after the base class has already applied its
            // own values.
            throw new IllegalStateException("Check failed.");
        }
    }

    public TextureMatrixProgram(String str, String str2) {
        super(str, str2);
    }
}
