/*
 * Describes one decoder frame for the filters. The matrix array is stored by reference, and
 * getWidth and getHeight return the sizes passed in.
 */
package com.rallevex.recgo;

/** A decoder's frame: an external OES texture with its SurfaceTexture transform. */
public final class OesBuffer implements FilterInput {
    public final int textureId;
    public final float[] transformMatrix;
    public final int width;
    public final int height;

    public OesBuffer(int textureId, float[] transformMatrix, int width, int height) {
        this.textureId = textureId;
        this.transformMatrix = transformMatrix;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
