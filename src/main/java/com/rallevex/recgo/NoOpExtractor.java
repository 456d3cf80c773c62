/*
 * Extractor with no content. Its seek map is unseekable with an unset duration, every read returns
 * -1, and seeking does nothing.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;

public final class NoOpExtractor implements SeekingExtractor {
    @Override
    public final SeekMap createSeekMap() {
        // -9223372036854775807L is ExoPlayer's C.TIME_UNSET, marking the duration as unknown.
        return new SeekMap.Unseekable(-9223372036854775807L);
    }

    @Override
    public final long read(ExtractorInput extractorInput) {
        return -1L;
    }

    @Override
    public final void startSeek(long timeUs) {
    }
}
