/*
 * Immutable pair of a duration in milliseconds and an int index.
 */
package com.rallevex.recgo;

public final class TimedIndex {
    public final long durationMillis;
    public final int index;

    public TimedIndex(long durationMillis, int index) {
        this.durationMillis = durationMillis;
        this.index = index;
    }
}
