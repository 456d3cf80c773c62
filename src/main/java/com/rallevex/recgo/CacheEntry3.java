/*
 * Holds one cache record: an immutable key, flag, time and value, plus a mutable count starting at
 * zero.
 */
package com.rallevex.recgo;

public final class CacheEntry3 {
    public final long key;
    public final boolean flag;
    public final long time;
    public final Object value;
    public int count;

    public CacheEntry3(long j, boolean z, long j2, Object obj) {
        this.key = j;
        this.flag = z;
        this.time = j2;
        this.value = obj;
    }
}
