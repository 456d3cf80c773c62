package com.rallevex.recgo;

public abstract class SupportedExtensions {
    /**
     * Shared default set built once for the whole process.
     */
    public static final ActionManager DEFAULT_EXTENSIONS = ActionManager.of("nm", "mm", "hd");
}
