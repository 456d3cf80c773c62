/*
 * Lottie JsonReader name set for "nm", "c", "o", "tr" and "hd", in that order.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class ProjectKeys {
    public static final Options KEYS = Options.of("nm", "c", "o", "tr", "hd");
}
