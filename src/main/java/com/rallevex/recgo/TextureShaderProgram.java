/*
 * Base for textured shader programs. The one-argument constructor pairs a built-in vertex shader,
 * which passes a_TexCoordinate through and multiplies a_Position by u_MVPMatrix, with the given
 * fragment source. onHandlesBound caches the u_Texture location.
 */
package com.rallevex.recgo;

import android.opengl.GLES20;

public abstract class TextureShaderProgram extends ShaderProgram2 {
    public int textureLocation;

    public TextureShaderProgram(String str) {
        super("uniform mat4 u_MVPMatrix; \nattribute vec4 a_Position; \nattribute vec2 a_TexCoordinate; \nvarying vec2 v_TexCoordinate; \nvoid main() { \n   v_TexCoordinate = a_TexCoordinate; \n   gl_Position = u_MVPMatrix * a_Position; \n}",
                str);
    }

    public TextureShaderProgram(String str, String str2) {
        super(str, str2);
    }

    @Override
    public final void onHandlesBound() {
        // glGetUniformLocation returns -1 when the linked program has no active u_Texture uniform.
        this.textureLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Texture");
    }
}
