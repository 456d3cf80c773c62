/*
 * Slide transition shader. mergeTextures shifts each texture coordinate by progress along an axis
 * and sign chosen by the direction uniform. Where the shifted coordinate leaves the unit range, it
 * samples the second texture at the wrapped position, and otherwise the first. bindHandles looks
 * up the direction uniform after the base class binds its own handles, and applyMatrix uploads
 * direction alongside the base parameters.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

public final class ShaderEffect extends ProgressShaderProgram {
    /**
     * Stays -1 until bindHandles runs; GL ignores glUniform1i calls at location -1, so direction
     * has no effect before then.
     */
    public int directionLocation = -1;
    /**
     * 1 shifts toward +x, 2 toward -x, 3 toward +y, and any other value toward -y.
     */
    public int direction = 1;


    public ShaderEffect() {
        // Example for direction 1 at progress 0.3: uv.x 0.8 becomes 1.1, which is past 1.0, so the
        // second texture is sampled at fract x 0.1; uv.x 0.5 becomes 0.8 and samples the first
        // texture there.
        super("uniform int direction;\n",
                "highp vec4 mergeTextures(in vec2 uv){\n" +
                        "   if(direction == 1){\n" +
                        "      vec2 p = uv + vec2(progress,0.0);\n" +
                        "      vec2 f = fract(p);" +
                        "      if(p.x > 1.0)\n" +
                        "           return getSecondColor(f);\n" +
                        "      else\n" +
                        "           return getFirstColor(p);\n" +
                        "   }else if(direction == 2){\n" +
                        "      vec2 p = uv - vec2(progress,0.0);\n" +
                        "      vec2 f = fract(p);\n" +
                        "      if(p.x <0.0)\n" +
                        "           return getSecondColor(f);\n" +
                        "      else\n" +
                        "           return getFirstColor(p);\n" +
                        "   }else if(direction == 3){\n" +
                        "      vec2 p = uv + vec2(0.0,progress);\n" +
                        "      vec2 f = fract(p);\n" +
                        "      if(p.y >1.0)\n" +
                        "           return getSecondColor(f);\n" +
                        "      else\n" +
                        "           return getFirstColor(p);\n" +
                        "   }else {\n" +
                        "      vec2 p = uv - vec2(0.0,progress);\n" +
                        "      vec2 f = fract(p);\n" +
                        "      if(p.y < 0.0)\n" +
                        "           return getSecondColor(f);\n" +
                        "      else\n" +
                        "           return getFirstColor(p);\n" +
                        "   }" +
                        "}\n");
    }

    @Override
    public final int getVertexCount() {
        return 8;
    }

    @Override
    public final void bindHandles() {
        super.bindHandles();
        // programHandle is valid only after super.bindHandles has linked the program, which is why
        // the lookup comes second.
        directionLocation = GLES20.glGetUniformLocation(programHandle, "direction");
    }

    @Override
    public final void applyMatrix(MatrixDrawable parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        super.applyMatrix(parameters);
        // Uploads the current direction each time, so changing the field takes effect on the next
        // applyMatrix call.
        GLES20.glUniform1i(directionLocation, direction);
    }
}
