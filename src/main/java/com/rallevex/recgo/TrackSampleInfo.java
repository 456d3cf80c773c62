/*
 * Immutable sample record. The constructor takes the track index, flags, size and then the
 * timestamp in microseconds, an order that differs from the field order.
 */
package com.rallevex.recgo;

public final class TrackSampleInfo {
    public final int flags;
    public final int size;
    public final long timestampUs;
    public final int trackIndex;

    public TrackSampleInfo(int i, int i2, int i3, long j) {
        this.trackIndex = i;
        this.timestampUs = j;
        this.flags = i2;
        this.size = i3;
    }
}
