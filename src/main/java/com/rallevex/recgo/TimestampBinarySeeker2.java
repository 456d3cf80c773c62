/*
 * BinarySearchSeeker subclass that passes every constructor argument through unchanged. It also
 * provides a static helper that reads four bytes as a big-endian int.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class TimestampBinarySeeker2 extends BinarySearchSeeker {

    public static int readBigEndianInt(byte[] bytes, int offset) {
        // Masking with 255 stops sign extension; bytes 0x00, 0x00, 0x01, 0x02 give 258. offset + 3
        // must lie inside the array.
        return( (bytes[offset] & 255) << 24) | ( (bytes[offset + 1] & 255) << 16)
                | ( (bytes[offset + 2] & 255) << 8) | (bytes[offset + 3] & 255);
    }

    public TimestampBinarySeeker2(BinarySearchSeeker.SeekTimestampConverter seekTimestampConverter, BinarySearchSeeker.TimestampSeeker timestampSeeker, long j, long j2, long j3, long j4, long j5, long j6, int i) {
        super(seekTimestampConverter, timestampSeeker, j, j2, j3, j4, j5, j6, i);
    }
}
