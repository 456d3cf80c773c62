package com.rallevex.recgo;

public abstract class PropertyKeys {
    /**
     * Property names, built once and shared through a static field.
     */
    public static final ActionManager keys = ActionManager.Ó("nm", "c", "o", "fillEnabled", "r", "hd");
}
