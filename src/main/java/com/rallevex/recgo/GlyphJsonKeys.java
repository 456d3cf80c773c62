package com.rallevex.recgo;

public abstract class GlyphJsonKeys {

    /**
     * Keys read for each character entry, in this order.
     */
    public static final JsonKeyOptions CHARACTER_KEYS = JsonKeyOptions.of("ch", "size", "w", "style", "fFamily", "data");

    public static final JsonKeyOptions DATA_KEYS = JsonKeyOptions.of("shapes");
}
