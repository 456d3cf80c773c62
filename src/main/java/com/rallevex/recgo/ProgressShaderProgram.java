/*
 * Base for dual-texture shader programs that adds a float "progress" uniform. The declaration is
 * prepended to the fragment source, its location is looked up when handles are bound, and the
 * current progress is uploaded each time the matrix is applied.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

/**
 * Base class for shaders that expose a "progress" uniform.
 */
public abstract class ProgressShaderProgram extends DualTextureProgram {

    public float progress;
    public int progressLocation;

    public ProgressShaderProgram(String fragmentShaderCode, String vertexShaderCode) {
        super("uniform float progress;".concat(fragmentShaderCode), vertexShaderCode);
        // -1 marks the location as unresolved until bindHandles; OpenGL silently ignores glUniform
        // calls at location -1.
        progressLocation = -1;
    }

    @Override
    public void bindHandles() {
        super.bindHandles();
        // Must run after super.bindHandles, because that call sets programHandle.
        progressLocation = GLES20.glGetUniformLocation(programHandle, "progress");
    }

    @Override
    public void applyMatrix(MatrixDrawable matrixDrawable) {
        Intrinsics.checkNotNullParameter(matrixDrawable, "parameters");
        super.applyMatrix(matrixDrawable);
        // Uploads whatever progress holds at draw time, so set the field before drawing.
        GLES20.glUniform1f(progressLocation, progress);
    }
}
