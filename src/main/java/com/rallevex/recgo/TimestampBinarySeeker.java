/*
 * Thin subclass of the ExoPlayer binary search seeker that passes all nine arguments through
 * unchanged and adds no behavior.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class TimestampBinarySeeker extends BinarySearchSeeker {

    public TimestampBinarySeeker(
            SeekTimestampConverter timestampConverter,
            TimestampSeeker timestampSeeker,
            long durationUs,
            long floorTimePosition,
            long ceilingTimePosition,
            long floorBytePosition,
            long ceilingBytePosition,
            long approxBytesPerFrame,
            int minimumSearchRange) {
        // Arguments keep the parent's order: the time bounds come before the byte bounds, with the
        // bytes-per-frame estimate and the minimum search range last.
        super(
                timestampConverter,
                timestampSeeker,
                durationUs,
                floorTimePosition,
                ceilingTimePosition,
                floorBytePosition,
                ceilingBytePosition,
                approxBytesPerFrame,
                minimumSearchRange);
    }
}
