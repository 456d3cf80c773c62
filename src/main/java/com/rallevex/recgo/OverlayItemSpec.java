/*
 * Holds the placement and look of one overlay item carrying text: position, size, rotation, scale,
 * colour, opacity and stacking order, all fixed at construction. The class only stores these
 * values and checks no range or unit.
 */
package com.rallevex.recgo;

public final class OverlayItemSpec {
    public final float alpha;
    public final int color;
    public final int height;
    public final float rotation;
    public final float scale;
    public final String text;
    public final int width;
    public final float x;
    public final float y;
    public final int zIndex;

    public OverlayItemSpec(String text, float x, float y, int width, int height, float rotation, float scale, int color, float alpha, int zIndex) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.scale = scale;
        this.color = color;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }
}
