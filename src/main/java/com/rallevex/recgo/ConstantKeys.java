/*
 * Field names "nm", "r" and "hd" that a JSON reader can select by index 0, 1 or 2.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class ConstantKeys {
    public static final Options keys = Options.of("nm", "r", "hd");
}
