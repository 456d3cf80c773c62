/*
 * Holds FLAC seek state. It builds a seek-table seek map once the first frame offset is known, and
 * turns a seek request into a pending position that the next read reports.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacSeekTableSeekMap;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

/**
 * Seek state implementation for a FLAC stream.
 */
public final class FlacSeekState implements SeekingExtractor {

    public FlacStreamMetadata streamMetadata;
    public FlacStreamMetadata.SeekTable seekTable;
    public long firstFrameOffset;
    public long pendingSeekPosition;

    @Override
    public SeekMap createSeekMap() {
        // -1 marks the offset as not yet known; asking for a map before then fails the state
        // check.
        Assertions.checkState(firstFrameOffset != -1L);
        return new FlacSeekTableSeekMap(streamMetadata, firstFrameOffset);
    }

    @Override
    public long read(ExtractorInput input) {
        long currentSeekPosition = pendingSeekPosition;
        if (currentSeekPosition >= 0) {
            pendingSeekPosition = -1;
            // Reports the target as -(position + 2) so it never equals -1, which means nothing
            // pending. A pending 1000 returns -1002 once and is then cleared.
            return -(currentSeekPosition + 2);
        }
        return -1;
    }

    @Override
    public void startSeek(long timeUs) {
        long offset = seekTable.pointSampleNumbers[Util.binarySearchFloor(seekTable.pointSampleNumbers, timeUs, true, true)];
        pendingSeekPosition = offset;
    }

}
