/*
 * Holds one static HashMap, created with an initial capacity of 0, that all code reading this
 * field shares.
 */
package com.rallevex.recgo;

import java.util.HashMap;

public abstract class CacheHolder {
    public static final HashMap sharedCache = new HashMap(0);
}
