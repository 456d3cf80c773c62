package com.rallevex.recgo;

public abstract class MediaKeys {
    /**
     * Short key names: TYPE_KEYS holds two, EFFECT_KEYS holds one.
     */
    public static final ActionManager TYPE_KEYS =
            ActionManager.of("ty", "v");
    public static final ActionManager EFFECT_KEYS =
            ActionManager.of("ef");
}
