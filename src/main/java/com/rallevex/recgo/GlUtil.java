/*
 * Combines two unrelated pieces: a position and length pair tagged by kind, and static OpenGL ES
 * 2.0 helpers. The pair's toString prints both fields only for kind 0. checkGlError turns a
 * pending GL error into an exception, and loadShader creates and compiles a shader, returning 0 on
 * failure.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

public final class GlUtil {

    /**
     * Kind 0 marks a pair built with explicit values; EMPTY is such a pair with both fields set to
     * 0.
     */
    public GlUtil(int paramStart, int paramEnd) {
        this.kind = 0;
        this.position = paramStart;
        this.length = paramEnd;
    }

    public final int kind;
    public int length;
    public int position;

    public GlUtil() {
        this.kind = 1;
    }

    public static final void checkGlError(String str) {
        Intrinsics.checkNotNullParameter(str, "op");
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            throw new RuntimeException(str + ": glError " + glGetError);
        }
    }

    public static final int loadShader(int i, String str) {
        int glCreateShader = GLES20.glCreateShader(i);
        checkGlError("glCreateShader type=" + i);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetShaderiv(glCreateShader, GLES20.GL_COMPILE_STATUS, iArr, 0);
        // A nonzero compile status means success, so the handle is returned; otherwise the shader
        // is deleted and 0 is returned, so callers must test for 0.
        if (iArr[0] != 0) {
            return glCreateShader;
        }
        GLES20.glGetShaderInfoLog(glCreateShader);
        GLES20.glDeleteShader(glCreateShader);
        return 0;
    }

    public static final GlUtil EMPTY = new GlUtil(0, 0);

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return CameraUtils.appendIntString(new StringBuilder().append(GlUtil.class.getSimpleName())
                        .append("[position = ").append(this.position).append(", length = "), this.length, "]");
            default:
                return super.toString();
        }
    }
}
