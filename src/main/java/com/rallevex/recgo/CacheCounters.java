/*
 * Two public counters that start at zero and are updated directly by their owner.
 */
package com.rallevex.recgo;

/** Hit and miss counts of the cache ClickContext kind 23 keeps. */
public final class CacheCounters {
    public int hits;
    public int misses;
}
