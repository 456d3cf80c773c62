/*
 * Mutable per-track holder for MP4 sample data: per-sample arrays of offsets, sizes, composition
 * offsets, flags, decode times, and sync and encryption marks, plus track-level encryption
 * settings, durations and a scratch buffer. All arrays start empty, and nothing in this class
 * resizes them.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class TrackSampleTable {
    public int sampleCount;
    public SampleDefaults sampleEntry;
    public boolean isSampleDataComplete;
    public long[] sampleOffsets = new long[0];
    public int[] sampleSizes = new int[0];
    public int[] sampleCompositionOffsets = new int[0];
    public int[] sampleFlags = new int[0];
    public long[] sampleDecodeTimes = new long[0];
    public boolean[] sampleIsSync = new boolean[0];
    public boolean[] sampleIsEncrypted = new boolean[0];
    public long lastSampleOffset;
    public final ParsableByteArray scratchBuffer = new ParsableByteArray();
    public int trackIndex;
    public long trackDuration;
    public boolean hasEncryption;
    public boolean hasSubsampleEncryption;
    public TrackEncryptionBox encryptionBox;
    public long baseMediaDecodeTime;
}
