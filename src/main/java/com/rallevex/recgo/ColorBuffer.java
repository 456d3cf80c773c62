/*
 * Reports ScreenLayoutConfig's size on every call, so the layer follows later size changes; color
 * is fixed at construction.
 */
package com.rallevex.recgo;

/** A solid colour layer as large as the screen. */
public final class ColorBuffer implements FilterInput {
    public final int color;

    public ColorBuffer(int color) {
        this.color = color;
    }

    @Override
    public int getWidth() {
        return ScreenLayoutConfig.width;
    }

    @Override
    public int getHeight() {
        return ScreenLayoutConfig.height;
    }
}
