package com.rallevex.recgo;

/**
 * Holds the option name set built from three short keys.
 */
public abstract class OptionKeys {
    public static final Pm0 OPTIONS = Pm0.Ó("nm", "hd", "it");
}
