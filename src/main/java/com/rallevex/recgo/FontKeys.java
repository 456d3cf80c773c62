/*
 * Lottie JSON reader options for four font keys, matched by index.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class FontKeys {
    public static final Options FONT_KEYS = Options.of("fFamily", "fName", "fStyle", "ascent");
}
