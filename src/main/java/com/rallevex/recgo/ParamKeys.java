package com.rallevex.recgo;

public abstract class ParamKeys {
    /**
     * Six short key names, kept in the order given.
     */
    public static final ActionManager KEYS = ActionManager.of("s", "e", "o", "nm", "m", "hd");
}
