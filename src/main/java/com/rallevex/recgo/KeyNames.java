/*
 * Three prebuilt JSON key sets. Matching a name against a set yields its position in that set,
 * e.g. "o" gives 2 in SECONDARY_KEYS, or -1 if the name is not listed.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class KeyNames {
    public static final Options PRIMARY_KEYS;
    public static final Options SECONDARY_KEYS;
    public static final Options TERTIARY_KEYS;

    static {
        PRIMARY_KEYS = Options.of("s", "a");
        SECONDARY_KEYS = Options.of("s", "e", "o", "r");
        TERTIARY_KEYS = Options.of("fc", "sc", "sw", "t", "o");
    }
}
