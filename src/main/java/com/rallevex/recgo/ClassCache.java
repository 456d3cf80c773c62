package com.rallevex.recgo;

import j$.util.concurrent.ConcurrentHashMap;

public abstract class ClassCache{
    /**
     * One map for the whole process, shared by all threads.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
