/*
 * Holds the reading state for a NAL unit stream: start-code and 4-byte header buffers, plus
 * key-frame, sample and byte counters. It passes 5 and the TrackOutput to AudioRecorder.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class NalUnitReader extends AudioRecorder {

    public final ParsableByteArray nalStartCodeBuffer = new ParsableByteArray(NalUnitUtil.NAL_START_CODE);

    public final ParsableByteArray headerBuffer = new ParsableByteArray(4);
    public boolean seenKeyFrame;

    public boolean writingSample;

    public int remainingBytes;
    public int sampleIndex;

    public NalUnitReader(TrackOutput output1) {
        super(5, output1);
    }
}
