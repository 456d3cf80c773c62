/*
 * Gives ExoPlayer's progressive media source extractors built from a wrapped ExtractorsFactory,
 * choosing one of two static builder routes by a kind value fixed at construction.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public final class ProgressiveExtractorFactory implements ProgressiveMediaExtractor.Factory {
    public final ExtractorsFactory extractorsFactory;

    public final int kind;

    public ProgressiveExtractorFactory(ExtractorsFactory extractorsFactory, int i) {
        this.kind = i;
        this.extractorsFactory = extractorsFactory;
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        // Kind 0 goes through Factory.Â; every other value, negatives included, goes through
        // Factory.Á.
        if (kind != 0) {
            return ProgressiveMediaSource.Factory.Á(extractorsFactory);
        } else {
            return ProgressiveMediaSource.Factory.Â(extractorsFactory);
        }
    }
}
