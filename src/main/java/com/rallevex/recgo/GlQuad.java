/*
 * Holds the geometry for drawing a full-screen quad with OpenGL ES 2.0: direct, native-order float
 * buffers of four corner positions and matching texture coordinates, identity projection and
 * texture matrices, and fields for program, attribute, uniform and framebuffer handles. The static
 * helpers check GL errors and compile shaders, so they need a current GL context on the calling
 * thread.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlQuad {
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;
    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public int mvpHandle;
    public int textureHandle;
    public final float[] projectionMatrix = new float[16];
    public final float[] textureMatrix = new float[16];
    public int fboId = -12345;

    public GlQuad() {
        Matrix.setIdentityM(projectionMatrix, 0);
        vertexBuffer = ByteBuffer
                .allocateDirect(12 * 4) // 4 vertices and 3 coordinates per vertex
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Corners run bottom-left, bottom-right, top-left, top-right, spanning clip space from -1
        // to 1 at z 0. position(0) rewinds the buffer so readers start at the first vertex.
        vertexBuffer.put(new float[]{
                -1f, -1f, 0f,
                1f, -1f, 0f,
                -1f, 1f, 0f,
                1f, 1f, 0f
        }).position(0);
        Matrix.setIdentityM(textureMatrix, 0);
        texCoordBuffer = ByteBuffer
                .allocateDirect(4 * 2 * 4) // 4 vertices, 2 coordinates per vertex
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Each coordinate pair lines up with the corner at the same index above, so (0,0) maps to
        // bottom-left and (1,1) to top-right.
        texCoordBuffer.put(new float[]{
                0f, 0f,
                1f, 0f,
                0f, 1f,
                1f, 1f
        });
        // Rewinds after the put; without it, a reader would start past the last coordinate.
        texCoordBuffer.position(0);
    }

    /**
     * Throws with the operation label and the error code whenever glGetError returns anything but
     * 0. The Intrinsics check rejects a null label first.
     */
    public static void checkGlError(String str) {
        Intrinsics.checkNotNullParameter(str, "op");
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            throw new RuntimeException(str + ": glError " + glGetError);
        }
    }

    /**
     * Creates a shader of type i and compiles source str. It returns the shader handle, or 0 after
     * deleting the shader when compilation fails.
     */
    public static int loadShader(int i, String str) {
        int glCreateShader = GLES20.glCreateShader(i);
        checkGlError("glCreateShader type=" + i);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        // Reads the compile status into iArr[0]. A nonzero value means success and returns the
        // handle.
        GLES20.glGetShaderiv(glCreateShader, 35713, iArr, 0);
        if (iArr[0] != 0) {
            return glCreateShader;
        }
        GLES20.glGetShaderInfoLog(glCreateShader);
        GLES20.glDeleteShader(glCreateShader);
        return 0;
    }
}
