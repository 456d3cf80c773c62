package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

/** Extractor that also provides seeking methods. */
public interface SeekingExtractor {

  /**
   * Creates a {@link SeekMap} that permits seeking over the extracted content.
   */
  SeekMap createSeekMap();

  /**
   * Starts a seek from the given position.
   *
   * @param position The position to seek from.
   */
  void startSeek(long position);

  /**
   * Reads from the given input.
   *
   * @param input The input from which data should be read.
   * @throws IOException if an error occurs reading from the input.
   */
  long read(ExtractorInput input) throws IOException;
}
