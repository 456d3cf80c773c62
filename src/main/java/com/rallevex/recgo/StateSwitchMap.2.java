package com.rallevex.recgo;

public abstract class StateSwitchMap {
    /**
     * Lookup table indexed by ordinal; slots never assigned stay 0.
     */
    public static final int[] MAPPING = new int[EnumArrays.valuesOf(3).length];

    static {
        try {
            MAPPING[1] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
