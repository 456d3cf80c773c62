package com.rallevex.recgo;

/**
 * Holds the fixed key set "nm", "ind", "ks", "hd" in the order shown.
 */
public abstract class ItemKeys {

    public static final ActionManager keys = ActionManager.of("nm", "ind", "ks", "hd");
}
