package com.rallevex.recgo;

public abstract class FontKeys {
    /**
     * Built once at class load with the keys in this fixed order.
     */
    public static final ActionManager FONT_KEYS = ActionManager.of("fFamily", "fName", "fStyle", "ascent");
}
