package com.rallevex.recgo;

/**
 * Three fixed key lists, built once at class load and shared by every user.
 */
public abstract class KeyNames {
    public static final ActionManager PRIMARY_KEYS;
    public static final ActionManager SECONDARY_KEYS;
    public static final ActionManager TERTIARY_KEYS;

    static {
        PRIMARY_KEYS = ActionManager.of("s", "a");
        SECONDARY_KEYS = ActionManager.of("s", "e", "o", "r");
        TERTIARY_KEYS = ActionManager.of("fc", "sc", "sw", "t", "o");
    }
}
