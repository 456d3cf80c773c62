/*
 * Holds the per-track state for reading AVC NAL units and turning them into samples written to an
 * ExoPlayer TrackOutput. Parameter sets go into two sparse arrays, NAL bytes are gathered in a
 * growable buffer read through a shared bit array, and two slice-header records are kept so that
 * one slice can be compared with the one before it.
 */
package com.rallevex.recgo;

import android.util.SparseArray;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;

public final class AvcSampleReader {
    public int nalUnitType;
    public int bufferLength;
    public long nalUnitStartPosition;
    public long nalUnitTimeUs;
    public long samplePosition;
    public long sampleTimeUs;
    public boolean sampleIsKeyframe;
    public final TrackOutput output;
    public final boolean hasSei;
    public final boolean hasIdr;
    public final SparseArray sparseSps;
    public final SparseArray sparsePps;
    public final ParsableNalUnitBitArray nalBitArray;

    public byte[] nalBuffer;
    public boolean nalHeaderValid;
    public boolean writingSample;
    public SliceHeaderInfo currentSlice;
    public SliceHeaderInfo previousSlice;

    public AvcSampleReader(TrackOutput output, boolean hasIdr, boolean hasSei) {
        this.output = output;
        this.hasIdr = hasIdr;
        this.hasSei = hasSei;
        this.sparseSps = new SparseArray();
        this.sparsePps = new SparseArray();
        this.currentSlice = new SliceHeaderInfo();
        this.previousSlice = new SliceHeaderInfo();
        this.nalBuffer = new byte[128];
        // The bit array wraps the same buffer with a limit of 0, so it reads nothing until it is
        // reset over bytes that have been copied in.
        this.nalBitArray = new ParsableNalUnitBitArray(this.nalBuffer, 0, 0);
        this.writingSample = false;
        this.nalHeaderValid = false;
        // Both slice records start with no slice type and not complete, so nothing is treated as a
        // finished previous slice before real data arrives.
        this.previousSlice.hasSliceType = false;
        this.previousSlice.isComplete = false;
    }
}
