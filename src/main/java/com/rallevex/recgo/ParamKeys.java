/*
 * Field names a JSON reader matches by position; order sets each index.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class ParamKeys {
    public static final Options KEYS = Options.of("s", "e", "o", "nm", "m", "hd");
}
