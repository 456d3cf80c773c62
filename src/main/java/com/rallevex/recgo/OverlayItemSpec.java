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

    /**
     * Parameters follow the field order text, x, y, width, height, rotation, scale, color, alpha,
     * zIndex; swapping two floats compiles silently.
     */
    public OverlayItemSpec(String str, float f, float f2, int i, int i2, float f3, float f4, int i3, float f5, int i4) {
        this.text = str;
        this.x = f;
        this.y = f2;
        this.width = i;
        this.height = i2;
        this.rotation = f3;
        this.scale = f4;
        this.color = i3;
        this.alpha = f5;
        this.zIndex = i4;
    }
}
