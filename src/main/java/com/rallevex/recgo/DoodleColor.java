/*
 * Holds one of two colour forms: the int constructor leaves bitmap null, and the bitmap
 * constructor sets value to 0, so a non-null bitmap marks the pattern form.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;

/**
 * A colour of the doodle surface: an ARGB int, or a bitmap that strokes paint as a pattern
 * (the brush panel's pattern swatches).
 */
public final class DoodleColor {
    public final int value;
    public final Bitmap bitmap;

    public DoodleColor(int value) {
        this.value = value;
        this.bitmap = null;
    }

    public DoodleColor(Bitmap bitmap) {
        this.value = 0;
        this.bitmap = bitmap;
    }
}
