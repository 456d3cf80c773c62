package com.rallevex.recgo;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ForwardingTimeline;

/* Wraps around to the first or last window when the end of the timeline is reached. */
public final class RepeatingTimeline extends ForwardingTimeline {
    public RepeatingTimeline(Timeline timeline) {
        super(timeline);
    }

    /**
     * When the wrapped timeline reports no next window (-1), this returns the first window for the
     * same shuffle mode, so playback wraps instead of ending.
     */
    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        int nextWindowIndex = this.timeline.getNextWindowIndex(i, i2, z);
        return nextWindowIndex == -1 ? getFirstWindowIndex(z) : nextWindowIndex;
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        // Likewise, a missing previous window (-1) becomes the last window for the same shuffle
        // mode.
        int previousWindowIndex = this.timeline.getPreviousWindowIndex(i, i2, z);
        return previousWindowIndex == -1 ? getLastWindowIndex(z) : previousWindowIndex;
    }
}
