/*
 * Holds one shared AppUtils built with argument 9, created when the class loads.
 */
package com.rallevex.recgo;

public final class ConfigHolder {
    public static final AppUtils config = new AppUtils(9);
}
