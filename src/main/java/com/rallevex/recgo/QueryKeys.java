/*
 * Key table whose order gives the indices that JsonReader.selectName returns.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class QueryKeys {
    public static final Options KEYS = Options.of("nm", "p", "s", "hd", "d");
}
