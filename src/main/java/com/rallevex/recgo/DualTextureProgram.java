/*
 * Builds a GLES 2 program that blends two textures. The vertex shader is fixed. The fragment
 * shader is assembled around the subclass's uniform declarations and merge function, with one
 * sampler helper for each texture. onHandlesBound then reads both sampler locations from
 * programHandle, so it is only meaningful once that program is linked.
 */
package com.rallevex.recgo;

import android.opengl.GLES20;

/**
 * A transition program over two textures: subclasses give their uniforms and a
 * {@code vec4 mergeTextures(vec2 uv)} that mixes getFirstColor and getSecondColor; TextureMixer
 * binds the first input on unit 0 and the second on unit 1.
 */
public abstract class DualTextureProgram extends ShaderProgram2 {
    /**
     * Passes texture coordinates through unchanged and places each vertex by u_MVPMatrix; all
     * blending happens in the fragment shader.
     */
    public static final String VERTEX_SHADER = "uniform mat4 u_MVPMatrix; \nattribute vec4 a_Position; \nattribute vec2 a_TexCoordinate; \nvarying vec2 v_TexCoordinate; \nvoid main() { \n   v_TexCoordinate = a_TexCoordinate; \n   gl_Position = u_MVPMatrix * a_Position; \n}";
    /**
     * Stays -1 until onHandlesBound runs; GL also returns -1 for a sampler it cannot find, such as
     * one the merge function never samples.
     */
    public int firstTextureHandle = -1;
    public int secondTextureHandle = -1;

    public DualTextureProgram(String uniforms, String mergeFunction) {
        // GLSL needs a function declared before use, so the uniforms and helpers come before
        // mergeFunction and main comes last; a merge function not named mergeTextures fails to
        // compile.
        super(VERTEX_SHADER,
                "precision highp float;\n" +
                "varying vec2 v_TexCoordinate;\n" +
                "uniform sampler2D u_FirstTexture;\n" +
                "uniform sampler2D u_SecondTexture;\n" +
                uniforms + "\n" +
                "vec4 getFirstColor(vec2 uv) { return texture2D(u_FirstTexture, uv); }\n" +
                "vec4 getSecondColor(vec2 uv) { return texture2D(u_SecondTexture, uv); }\n" +
                mergeFunction + "\n" +
                "void main() { gl_FragColor = mergeTextures(v_TexCoordinate); }\n");
    }

    @Override
    public void onHandlesBound() {
        firstTextureHandle = GLES20.glGetUniformLocation(programHandle, "u_FirstTexture");
        secondTextureHandle = GLES20.glGetUniformLocation(programHandle, "u_SecondTexture");
    }
}
