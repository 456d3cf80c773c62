/*
 * Serves as the caller registered with an ExoPlayer MediaSource. On the first timeline refresh it
 * creates the period for the timeline's first period, stores it in the holder and starts preparing
 * it from position 0. The prepared flag makes any later refresh do nothing.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

public final class PeriodPreparer implements MediaSource.MediaSourceCaller {

    public final PeriodHolder holder;

    public final MediaPeriodCallback callback;

    public final DefaultAllocator allocator;

    public boolean prepared;

    public PeriodPreparer(PeriodHolder holder) {
        this.holder = holder;
        this.callback = new MediaPeriodCallback(this);
        // The allocator trims its memory on reset and hands out 65536-byte segments.
        this.allocator = new DefaultAllocator(true, 65536);
    }

    @Override // com.google.android.exoplayer2.source.MediaSource.MediaSourceCaller
    public final void onSourceInfoRefreshed(MediaSource mediaSource, Timeline timeline) {
        if (this.prepared) {
            return;
        }
        this.prepared = true;
        // Position 0 is the start offset given to the new period, which uses the shared allocator
        // for its buffers.
        MediaPeriod createPeriod = mediaSource.createPeriod(new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0)), this.allocator, 0L);
        holder.mediaPeriod = createPeriod;
        // The period is stored in the holder before prepare runs, so callbacks that fire during
        // preparation can already see it.
        createPeriod.prepare(this.callback, 0L);
    }
}
