/*
 * A constant-bitrate seek map that reports -1 as its data end position. All seeking comes from
 * ConstantBitrateSeekMap, built from the input length, first frame position, bitrate and frame
 * size.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ConstantBitrateSeekMap;

public final class UnknownLengthSeekMap extends ConstantBitrateSeekMap implements DataSeekMap {

   @Override
   public final long getDataEndPosition() {
      return -1L;
   }

   public UnknownLengthSeekMap(long inputLength, long firstFrameBytePosition, int bitrate, int frameSize) {
      super(inputLength, firstFrameBytePosition, bitrate, frameSize);
   }
}
