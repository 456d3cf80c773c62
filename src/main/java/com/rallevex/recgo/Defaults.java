package com.rallevex.recgo;

public abstract class Defaults {
    public static final Level defaultLevel = Level.DEFAULT;

    static {
        // Reading the field makes sure ConfigValues is initialized.
        int value = ConfigValues.defaultValue;
    }
}
