/*
 * Declares reference put and read operations keyed by a long value, and holds one shared
 * ObjectAccessor and one PrimitiveAccessor.
 */
package com.rallevex.recgo;

public abstract class MemoryAccessor {
    public static final ObjectAccessor objectAccessor = new ObjectAccessor();
    public static final PrimitiveAccessor primitiveAccessor = new PrimitiveAccessor();

    public abstract void putReference(long j, Object obj, Object obj2);

    public abstract void readReference(long j, Object obj);
}
