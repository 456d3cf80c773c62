/*
 * Prebuilt JSON reader option sets: six keys for a character object and the single "shapes" key
 * for its nested data.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class GlyphJsonKeys {

    public static final Options CHARACTER_KEYS = Options.of("ch", "size", "w", "style", "fFamily", "data");

    public static final Options DATA_KEYS = Options.of("shapes");
}
