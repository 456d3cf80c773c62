/*
 * Holds an immutable width and height, plus an orientation value, and exposes the size through
 * FilterInput.
 */
package com.rallevex.recgo;

public final class VideoSize2 implements FilterInput {
    public final int orientation;
    public final int height;
    public final int width;

    /**
     * Argument order is orientation, height, width, so swapping the last two silently transposes
     * the size.
     */
    public VideoSize2(int i, int i2, int i3) {
        this.orientation = i;
        this.height = i2;
        this.width = i3;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }
}
