/*
 * Contract for a reader over an ExoPlayer ExtractorInput, offering init, read and reset; read may
 * throw IOException.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface StreamExtractor {
    void init(int index, long offset);

    boolean read(ExtractorInput input, long b) throws IOException;

    void reset(long offset);
}
