/*
 * Extends the texture shader program with a solid tint. After the base handles are bound, four
 * extra uniforms (u_R, u_G, u_B, u_A) are looked up. Each applyMatrix call then writes the current
 * color into them as floats, so color must be set before drawing.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.opengl.GLES20;

public final class ColorShaderProgram extends TextureShaderProgram {
    public int color;
    public int redLocation;
    public int greenLocation;
    public int blueLocation;
    public int alphaLocation;

    public ColorShaderProgram(String shader) {
        super(shader);
    }

    @Override
    public final int getVertexCount() {
        return 6;
    }

    @Override
    public final void bindHandles() {
        super.bindHandles();
        // A name the shader does not declare yields location -1, and GLES20 ignores glUniform1f
        // calls on -1.
        this.redLocation = GLES20.glGetUniformLocation(this.programHandle, "u_R");
        this.greenLocation = GLES20.glGetUniformLocation(this.programHandle, "u_G");
        this.blueLocation = GLES20.glGetUniformLocation(this.programHandle, "u_B");
        this.alphaLocation = GLES20.glGetUniformLocation(this.programHandle, "u_A");
    }

    @Override
    public final void applyMatrix(MatrixDrawable parameters) {
        super.applyMatrix(parameters);
        // Channels are split from the packed ARGB int and scaled to 0..1, so 0x80FF0000 gives R
        // 1.0, G 0.0, B 0.0 and A 128/255, about 0.502.
        GLES20.glUniform1f(this.redLocation, Color.red(this.color) / 255.0f);
        GLES20.glUniform1f(this.greenLocation, Color.green(this.color) / 255.0f);
        GLES20.glUniform1f(this.blueLocation, Color.blue(this.color) / 255.0f);
        int n = this.alphaLocation;
        int currentColor = this.color;
        GLES20.glUniform1f(n, currentColor != Color.BLACK ? Color.alpha(currentColor) / 255.0f : 1.0f);
    }
}
