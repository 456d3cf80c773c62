/*
 * SeekMap that takes seekability and duration from a wrapped map but shifts every byte position it
 * returns by a StartOffsetExtractorOutput's startOffset, leaving times unchanged. startOffset is
 * read on each getSeekPoints call, so a later change to it affects later seeks.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.extractor.jpeg.StartOffsetExtractorOutput;

public final class OffsetSeekMap implements SeekMap {
    public final SeekMap delegate;
    public final StartOffsetExtractorOutput output;

    public OffsetSeekMap(StartOffsetExtractorOutput startOffsetExtractorOutput, SeekMap seekMap) {
        this.output = startOffsetExtractorOutput;
        this.delegate = seekMap;
    }

    @Override
    public final boolean isSeekable() {
        return this.delegate.isSeekable();
    }

    @Override
    public final long getDurationUs() {
        return this.delegate.getDurationUs();
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Example: with startOffset 1000, a delegate point at 2 s and byte 500 becomes 2 s and
        // byte 1500. Both points of the pair are shifted, even when the delegate returns the same
        // point twice.
        SeekMap.SeekPoints seekPoints = this.delegate.getSeekPoints(timeUs);
        SeekPoint first = seekPoints.first;
        long firstTimeUs = first.timeUs;
        long firstPosition = first.position;
        long startOffset = this.output.startOffset;
        SeekPoint shiftedFirst = new SeekPoint(firstTimeUs, firstPosition + startOffset);
        SeekPoint second = seekPoints.second;
        return new SeekMap.SeekPoints(shiftedFirst, new SeekPoint(second.timeUs, second.position + this.output.startOffset));
    }
}
