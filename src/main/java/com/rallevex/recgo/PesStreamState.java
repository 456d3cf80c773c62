/*
 * Per-stream state for reading PES packets: the reader that receives payloads, the timestamp
 * adjuster, PTS and DTS flags and the resulting time in microseconds.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class PesStreamState {
  public final ElementaryStreamReader reader;
  public final TimestampAdjuster timestampAdjuster;
  public final ParsableBitArray headerBits;
  public boolean ptsFlag;
  public boolean seenFirstDts;
  public boolean dtsFlag;
  public long timeUs;

  public PesStreamState(
      ElementaryStreamReader reader, TimestampAdjuster timestampAdjuster) {
    this.reader = reader;
    this.timestampAdjuster = timestampAdjuster;
    // A 64-byte scratch buffer that header bits are read from.
    headerBits = new ParsableBitArray(new byte[64]);
  }
}
