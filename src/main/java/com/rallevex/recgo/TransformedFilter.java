/*
 * Matrix drawable that starts from the identity matrix, tagged with an index and a fixed scale of
 * 1.0.
 */
package com.rallevex.recgo;

public final class TransformedFilter extends MatrixDrawable {
    public final int index;
    public final float scale;

    public TransformedFilter(int index) {
        super(IDENTITY_MATRIX);
        this.index = index;
        this.scale = 1.0f;
    }
}
