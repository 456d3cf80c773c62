/*
 * Texture shader subtype, built from one string, that always reports a vertex count of one.
 */
package com.rallevex.recgo;

public final class SingleLineText extends TextureShaderProgram {
    @Override
    public final int getVertexCount() {
        return 1;
    }

    public SingleLineText(String string) {
        super(string);
    }
}
