/*
 * Holds one shared integer constant, set to zero when the class loads.
 */
package com.rallevex.recgo;

public abstract class Constants {
    public static final int DEFAULT_VALUE;
    static {
        Constants.class.getClassLoader();
        DEFAULT_VALUE = 0;
    }
}
