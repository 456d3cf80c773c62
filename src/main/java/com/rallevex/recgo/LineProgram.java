/*
 * Shader program that draws with one solid color and a point size. bindHandles looks up the
 * color-component and point-size uniforms after the base class binds its handles. applyMatrix
 * uploads color and pointSize after the base parameters, so both fields must be set before it
 * runs.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.opengl.GLES20;

public final class LineProgram extends ShaderProgram2 {

    public LineProgram(String vertexShaderCode, String fragmentShaderCode) {
        super(vertexShaderCode, fragmentShaderCode);
    }

    public int color;
    public float pointSize;
    public int redHandle;
    public int greenHandle;
    public int blueHandle;
    public int alphaHandle;
    public int pointSizeHandle;


    @Override
    public int getVertexCount() {
        return 9;
    }

    @Override
    public void bindHandles() {
        super.bindHandles();
        // A uniform missing from the shader gives location -1, and glUniform1f calls on -1 are
        // ignored.
        redHandle = GLES20.glGetUniformLocation(programHandle, "u_R");
        greenHandle = GLES20.glGetUniformLocation(programHandle, "u_G");
        blueHandle = GLES20.glGetUniformLocation(programHandle, "u_B");
        alphaHandle = GLES20.glGetUniformLocation(programHandle, "u_A");
        pointSizeHandle = GLES20.glGetUniformLocation(programHandle, "u_PointSize");
    }

    @Override
    public void onHandlesBound() {
    }

    @Override
    public void applyMatrix(MatrixDrawable parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        super.applyMatrix(parameters);
        // Each channel is scaled from 0–255 to 0–1; red 128 becomes about 0.502.
        GLES20.glUniform1f(redHandle, (float) Color.red(color) / 255f);
        GLES20.glUniform1f(greenHandle, (float) Color.green(color) / 255f);
        GLES20.glUniform1f(blueHandle, (float) Color.blue(color) / 255f);
        // Black takes alpha 1 through the first branch. Any other color divides its own alpha by
        // 255, so alpha 0 gives 0.
        GLES20.glUniform1f(alphaHandle, color == -16777216 ? 1f : (float) Color.alpha(color) / 255f);
        GLES20.glUniform1f(pointSizeHandle, pointSize);
    }
}
