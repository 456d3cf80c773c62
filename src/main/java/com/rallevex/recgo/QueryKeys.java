package com.rallevex.recgo;

public abstract class QueryKeys {
    /**
     * Five fixed key strings, built once when the class loads.
     */
    public static final ActionManager KEYS = ActionManager.of("nm", "p", "s", "hd", "d");
}
