/*
 * Inclusive range of longs from first to last with step 1, iterated through Kotlin's
 * LongProgressionIterator.
 */
package com.rallevex.recgo;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.ranges.LongProgressionIterator;

public abstract class LongProgression implements Iterable, KMappedMarker {

    public final long first;

    public final long last;

    public final long step;

    public LongProgression(long start, long endInclusive) {
        this.first = start;
        // Aligns the last element to the step, which is always 1 here.
        if (start < endInclusive) {
            // Any value mod 1 is 0, so diff is 0 and last equals endInclusive: 3 to 7 keeps last
            // at 7. When start exceeds end, iteration yields nothing.
            long endMod = endInclusive % 1L;
            long endRem = endMod < 0L ? endMod + 1L : endMod;
            long startMod = start % 1L;
            long diff = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
            endInclusive -= diff < 0L ? diff + 1L : diff;
        }
        this.last = endInclusive;
        this.step = 1L;
    }

    @Override
    public final Iterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }
}
