/*
 * Mutable per-track read state kept beside one TrackOutput. The output is fixed at construction,
 * and every other field starts at 0 or false and is set from outside.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.TrackOutput;

/**
 * 单个轨道输出的读取状态。
 */
public final class TrackOutputState {

    public final TrackOutput output;

    public TrackOutputState(TrackOutput trackOutput) {
        this.output = trackOutput;
    }

    public long lastReadTimeUs;
    public boolean isWritingSample;
    public long sampleTimeUs;
    public boolean isSampleKeyframe;
    public long seekTimeUs;
    public boolean hasPendingDiscard;
    public boolean isEndOfStream;
    public boolean hasSeenKeyframe;
    public int sampleIndex;
    public long largestQueuedTimestampUs;
    public boolean isSkipping;
    public boolean hasPendingFormat;
}
