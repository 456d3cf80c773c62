/*
 * Exposes one static ConcurrentHashMap that every user shares across threads.
 */
package com.rallevex.recgo;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ClassCache{
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
