/*
 * Presents the track at index of a parent media period as an ExoPlayer SampleStream. Each method
 * works on the parent's sample queue at Ý[index] and passes parent.ï to the queue's ready, read
 * and skip calls. When parent.É() returns true, isReady reports false, readData returns -3 (the
 * library's nothing-read result) and skipData returns 0, all without touching the queue.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.source.SampleStream;

import java.io.IOException;

public final class SampleStreamImpl implements SampleStream {
    public final com.google.android.exoplayer2.source.ucb parent;

    public final int index;

    public SampleStreamImpl(com.google.android.exoplayer2.source.ucb mediaPeriod, int i) {
        this.parent = mediaPeriod;
        this.index = i;
    }

    @Override // com.google.android.exoplayer2.source.SampleStream
    public final boolean isReady() {
        com.google.android.exoplayer2.source.ucb mediaPeriod = this.parent;
        return !mediaPeriod.É() && mediaPeriod.Ý[this.index].isReady(mediaPeriod.ï);
    }

    @Override // com.google.android.exoplayer2.source.SampleStream
    public final void maybeThrowError() throws IOException {
        int i = this.index;
        com.google.android.exoplayer2.source.ucb mediaPeriod = this.parent;
        mediaPeriod.Ý[i].maybeThrowError();
        // Checks this track's queue first, then calls maybeThrowError on parent.Ó with the count
        // that Ì.getMinimumLoadableRetryCount gives for æ.
        mediaPeriod.Ó.maybeThrowError(mediaPeriod.Ì.getMinimumLoadableRetryCount(mediaPeriod.æ));
    }

    @Override // com.google.android.exoplayer2.source.SampleStream
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        com.google.android.exoplayer2.source.ucb mediaPeriod = this.parent;
        if (mediaPeriod.É()) {
            return -3;
        }
        int i2 = this.index;
        // parent.Å(index) runs before each read. parent.Æ(index) runs afterwards only when nothing
        // was read.
        mediaPeriod.Å(i2);
        int read = mediaPeriod.Ý[i2].read(formatHolder, decoderInputBuffer, i, mediaPeriod.ï);
        if (read == -3) {
            mediaPeriod.Æ(i2);
        }
        return read;
    }

    @Override // com.google.android.exoplayer2.source.SampleStream
    public final int skipData(long j) {
        com.google.android.exoplayer2.source.ucb mediaPeriod = this.parent;
        if (mediaPeriod.É()) {
            return 0;
        }
        int i = this.index;
        // Like readData, this calls Å before the work and calls Æ only when the skip count comes
        // out as 0.
        mediaPeriod.Å(i);
        SampleQueue sampleQueue = mediaPeriod.Ý[i];
        // getSkipCount works out how many samples up to time j can be skipped; that count, which
        // may be 0, is skipped and returned.
        int skipCount = sampleQueue.getSkipCount(j, mediaPeriod.ï);
        sampleQueue.skip(skipCount);
        if (skipCount == 0) {
            mediaPeriod.Æ(i);
        }
        return skipCount;
    }
}
