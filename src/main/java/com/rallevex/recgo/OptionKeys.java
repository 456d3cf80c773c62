/*
 * Holds a Lottie JSON reader option set that matches the keys "nm", "hd" and "it".
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class OptionKeys {
    public static final Options OPTIONS = Options.of("nm", "hd", "it");
}
