/*
 * Holds a static reference to the platform libcore Memory class.
 */
package com.rallevex.recgo;

import libcore.io.Memory;

public abstract class MemoryClassRef {
    public static final Class MEMORY_CLASS = Memory.class;
}
