/*
 * Describes a font by family, style and path, and has a mutable slot for a Typeface built from it.
 */
package com.rallevex.recgo;

import android.graphics.Typeface;

public final class FontSpec {
    public final String fontFamily;
    public final String fontStyle;
    public final String fontPath;
    /**
     * Starts as null, and nothing in this class ever assigns it.
     */
    public Typeface cachedTypeface;

    public FontSpec(String fontFamily, String fontStyle, String fontPath) {
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.fontPath = fontPath;
    }
}
