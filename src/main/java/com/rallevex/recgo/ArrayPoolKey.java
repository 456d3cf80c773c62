/*
 * Pooled lookup key that pairs an array size with an element class; equality and hashing use only
 * these two fields, and release hands the key back to its owning pool for reuse.
 */
package com.rallevex.recgo;

public final class ArrayPoolKey implements KeyContract {
    public Class elementClass;
    public final ArrayPool pool;
    public int size;

    public ArrayPoolKey(ArrayPool arrayPool) {
        this.pool = arrayPool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ArrayPoolKey)) {
            return false;
        }
        ArrayPoolKey arrayPoolKey = (ArrayPoolKey) obj;
        return this.size == arrayPoolKey.size && this.elementClass == arrayPoolKey.elementClass;
    }

    @Override
    public final int hashCode() {
        // Example: size 4 with a null class hashes to 124.
        int i = this.size * 31;
        Class cls = this.elementClass;
        return i + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.elementClass + "}";
    }

    @Override // com.rallevex.recgo.KeyContract
    public final void release() {
        this.pool.offer(this);
    }
}
