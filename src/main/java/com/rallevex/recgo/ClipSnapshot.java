/*
 * Immutable snapshot of one clip value change: a timestamp, the owning parser, the track locator,
 * an index and a start and end value, each set once by the constructor.
 */
package com.rallevex.recgo;

public final class ClipSnapshot {
    public final long timestamp;
    public final GradientStopParser owner;
    public final ClipLocator track;
    public final int index;
    public final double startValue;
    public final double endValue;

    /**
     * The arguments come in a different order from the fields, with both doubles before the index,
     * so a call passes start, end, then index last.
     */
    public ClipSnapshot(long j, GradientStopParser projectTimeline, ClipLocator clipLocator, double d, double d2, int i) {
        this.timestamp = j;
        this.owner = projectTimeline;
        this.track = clipLocator;
        this.startValue = d;
        this.endValue = d2;
        this.index = i;
    }
}
