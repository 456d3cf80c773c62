/*
 * Shader transition that fades from the first image to a solid color over the first half of
 * progress, then from that color to the second image.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

public final class SolidColorEffect extends ProgressShaderProgram {

    public int colorLocation;

    public int startColor;

    public SolidColorEffect() {
        // At progress 0.25 the weight is 0.25*2 = 0.5, halfway to the color; at 0.75 it is
        // 0.75*2-1 = 0.5, halfway from the color to the second image.
        super(
                "uniform vec3 transitionColor;",
                "vec4 mergeTextures(in vec2 uv){\n"
                        + "   if(progress <= 0.5){\n"
                        + "       return mix(getFirstColor(uv),vec4(transitionColor,1.0),progress*2.0);\n"
                        + "   }else{\n"
                        + "       return mix(vec4(transitionColor,1.0),getSecondColor(uv),progress*2.0-1.0);\n"
                        + "   }\n"
                        + "}");
        // -16777216 is 0xFF000000, opaque black.
        this.startColor = -16777216;


        // Stays -1 until bindHandles runs, and GL ignores uniform updates at location -1.
        this.colorLocation = -1;
    }


    @Override
    public final int getVertexCount() {
        return 7;
    }


    @Override
    public final void bindHandles() {
        super.bindHandles();
        this.colorLocation =
                GLES20.glGetUniformLocation(this.programHandle, "transitionColor");
    }


    @Override
    public final void applyMatrix(@NonNull MatrixDrawable parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        super.applyMatrix(parameters);
        // Channels are scaled from 0..255 to 0..1; alpha is dropped because the shader uses 1.0.
        GLES20.glUniform3f(
                this.colorLocation,
                Color.red(this.startColor) / 255.0f,
                Color.green(this.startColor) / 255.0f,
                Color.blue(this.startColor) / 255.0f);

    }
}
