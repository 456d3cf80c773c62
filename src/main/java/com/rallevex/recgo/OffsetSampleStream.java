/*
 * Wraps a SampleStream so that its sample times are shifted by a fixed offset in microseconds.
 * Readiness checks and errors pass through unchanged. Skip targets are moved back by the offset,
 * and the timestamps of buffers read are moved forward by it.
 */
package com.rallevex.recgo;

import static java.lang.Math.max;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

import java.io.IOException;

public final class OffsetSampleStream implements SampleStream {

  public final SampleStream stream;
  public final long offsetUs;

  public OffsetSampleStream(SampleStream stream, long offsetUs) {
    this.stream = stream;
    this.offsetUs = offsetUs;
  }

  @Override
  public final boolean isReady() {
    return stream.isReady();
  }

  @Override
  public final void maybeThrowError() throws IOException {
    stream.maybeThrowError();
  }

  @Override
  public final int skipData(long positionUs) {
    return stream.skipData(positionUs - offsetUs);
  }

  @Override
  public final int readData(
      FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
    int result = stream.readData(formatHolder, buffer, readFlags);
    if (result == C.RESULT_BUFFER_READ) {
      // Only buffer reads are shifted, not format reads. The result is clamped at zero: for
      // example, time 100 with offset -300 becomes 0.
      buffer.timeUs = max(0L, buffer.timeUs + offsetUs);
    }
    return result;
  }
}
