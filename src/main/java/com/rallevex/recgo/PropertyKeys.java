/*
 * Key names for name matching; a parser's matched index follows this order.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class PropertyKeys {
    public static final Options keys = Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
