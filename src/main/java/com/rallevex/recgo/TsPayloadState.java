/*
 * Per-stream state for parsing transport stream payloads. It holds a byte buffer, a timestamp
 * adjuster starting at 0, and first, last and keyframe timestamps that start unset. seek empties
 * the buffer, marks a reset as pending, and rewinds the input's peek position.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

public final class TsPayloadState {

    public final ParsableByteArray buffer;
    public final TimestampAdjuster timestampAdjuster;
    public final int streamId;
    public long firstTimestamp;
    public long lastTimestamp;
    public long lastKeyframe;

    public boolean isStarted;
    public boolean isEnded;
    public boolean pendingReset;

    public TsPayloadState(int streamId) {
        this.streamId = streamId;
        this.timestampAdjuster = new TimestampAdjuster(0L);
        // C.TIME_UNSET marks a timestamp that has not been seen yet.
        this.firstTimestamp = C.TIME_UNSET;
        this.lastTimestamp = C.TIME_UNSET;
        this.lastKeyframe = C.TIME_UNSET;
        this.buffer = new ParsableByteArray();
    }

    /**
     * Only the buffer, the pending flag and the peek position change. The timestamps and the
     * started and ended flags keep their values.
     */
    public final void seek(ExtractorInput input) {
        buffer.reset(Util.EMPTY_BYTE_ARRAY);
        pendingReset = true;
        input.resetPeekPosition();
    }
}
