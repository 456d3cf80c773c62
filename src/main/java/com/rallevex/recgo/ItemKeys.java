/*
 * Prebuilt Lottie JSON reader options for the keys nm, ind, ks and hd.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class ItemKeys {

    public static final Options keys = Options.of("nm", "ind", "ks", "hd");
}
