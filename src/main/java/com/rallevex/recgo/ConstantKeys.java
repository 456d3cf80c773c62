package com.rallevex.recgo;

public abstract class ConstantKeys {
    /**
     * Built once when the class loads and shared by all users.
     */
    public static final ActionManager keys = ActionManager.of("nm", "r", "hd");
}
