/*
 * Lottie JsonReader name sets: one matching "ty" then "v", and one matching "ef".
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class MediaKeys {
    public static final Options TYPE_KEYS =
            Options.of("ty", "v");
    public static final Options EFFECT_KEYS =
            Options.of("ef");
}
