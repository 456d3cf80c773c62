/*
 * Holds a prebuilt Lottie JSON reader option set for the keys "nm", "mm" and "hd".
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class SupportedExtensions {
    public static final Options DEFAULT_EXTENSIONS = Options.of("nm", "mm", "hd");
}
