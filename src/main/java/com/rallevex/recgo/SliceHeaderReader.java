/*
 * Finds one header byte that may arrive split across calls and decides from it whether the frame
 * is a keyframe. bytesNeeded counts bytes already consumed since the count began.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.TrackOutput;

public final class SliceHeaderReader {
    public final TrackOutput output;
    public int bytesNeeded;
    public boolean hasSliceStarted;
    public boolean awaitingSliceHeader;
    public int sliceOffset;
    public long frameTimeUs;
    public long frameDurationUs;
    public boolean isKeyframe;

    public SliceHeaderReader(TrackOutput output) {
        this.output = output;
    }

    public final void consumeData(byte[] data, int offset, int limit) {
        if (this.awaitingSliceHeader) {
            // The wanted byte is at position 1 from where counting began: with bytesNeeded 0 it is
            // data[offset + 1]; if this call had one byte, bytesNeeded becomes 1 and the next call
            // reads data[offset].
            int headerDataOffset = offset + 1 - this.bytesNeeded;
            if (headerDataOffset < limit) {
                // Mask 192 keeps the top two bits; shifted right by 6 they give 0 to 3, and only 0
                // marks a keyframe.
                int firstMbByte = data[headerDataOffset] & 192;
                this.isKeyframe = (firstMbByte >> 6 == 0);
                this.awaitingSliceHeader = false;
            } else
                this.bytesNeeded += limit - offset;
        }
    }
}
