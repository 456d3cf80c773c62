package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import java.io.IOException;

/** Seeks within a FLAC stream, using {@link BinarySearchSeeker} to search within the stream. */
public final class FlacTimestampSeeker implements BinarySearchSeeker.TimestampSeeker {

  /**
   * Binary-search helper that finds which FLAC frame contains a target sample number.
   */
  public final FlacStreamMetadata flacStreamMetadata;
  public final int minFrameHeaderLength;
  public final FlacFrameReader.SampleNumberHolder sampleNumberHolder;

  public FlacTimestampSeeker(
      int minFrameHeaderLength, FlacStreamMetadata flacStreamMetadata) {
    this.flacStreamMetadata = flacStreamMetadata;
    this.minFrameHeaderLength = minFrameHeaderLength;
    sampleNumberHolder = new FlacFrameReader.SampleNumberHolder();
  }

  @Override
  public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(
      ExtractorInput input, long targetSampleNumber) throws IOException {
    long startPos = input.getPosition();

    // Find the frame header preceding or overlapping targetSampleNumber.
    long currentTimestampSampleNumber = readSampleNumber(input);
    long currentTimestampEndPosition = input.getPeekPosition();

    // Skip ahead and look for the next frame header.
    input.advancePeekPosition(Math.max(6, flacStreamMetadata.minFrameSize));
    long secondNextSampleNumber = readSampleNumber(input);
    long secondNextPosition = input.getPeekPosition();

    // A match needs the target inside [current frame start sample, next frame start sample).
    if (currentTimestampSampleNumber <= targetSampleNumber
        && secondNextSampleNumber > targetSampleNumber) {
      return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(currentTimestampEndPosition);
    } else if (secondNextSampleNumber <= targetSampleNumber) {
      // Current sample number is too small, target is later in stream.
      return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(
          secondNextSampleNumber, secondNextPosition);
    } else {
      // Current sample number is too big, target is earlier in stream.
      return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(
          currentTimestampSampleNumber, startPos);
    }
  }

  @Override
  public void onSeekFinished() {
    // Falls back to the shared default seek-finished behaviour.
    SeekerDefaults.onSeekFinished(this);
  }

  /**
   * Reads the sample number from the bytes being peeked by the {@code input}.
   *
   * @param input The {@link ExtractorInput} to read from.
   * @return The read sample number, or the stream's total sample count if no further frame header
   *     is found before the last six bytes of the input.
   * @throws IOException If peeking from the input fails.
   */
  public final long readSampleNumber(ExtractorInput input) throws IOException {
    // Peek from the start of the frame, looking for the frame header pattern.
    while (input.getPeekPosition() < input.getLength() - 6
        && !FlacFrameReader.checkFrameHeaderFromPeek(
            input, flacStreamMetadata, minFrameHeaderLength, sampleNumberHolder)) {
      // Steps one byte at a time until a valid header is found or only the last 6 bytes remain.
      input.advancePeekPosition(/* length= */ 1);
    }
    if (input.getPeekPosition() < input.getLength() - 6) {
      // We've found a frame header, and sampleNumberHolder contains the sample number.
      return sampleNumberHolder.sampleNumber;
    }
    // We reached the end of the input without finding another frame header.
    input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
    // No header before the end counts as the end of the stream, so the total sample count bounds
    // the search.
    return flacStreamMetadata.totalSamples;
  }
}
