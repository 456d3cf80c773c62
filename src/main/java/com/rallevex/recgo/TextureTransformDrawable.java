/*
 * MatrixDrawable that starts from the identity matrix and also keeps a caller-supplied texture
 * matrix array, stored without copying.
 */
package com.rallevex.recgo;

public final class TextureTransformDrawable extends MatrixDrawable {
    public final float[] textureMatrix;

    public TextureTransformDrawable(float[] fArr) {
        super(MatrixDrawable.IDENTITY_MATRIX);
        this.textureMatrix = fArr;
    }
}
