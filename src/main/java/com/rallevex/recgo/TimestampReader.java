/*
 * State for scanning stream timestamps: PTS, DTS and PCR seen flags, first, last and maximum PTS,
 * a scratch buffer, and an adjuster created with offset 0. The static helpers read a big-endian
 * int and peek a PES timestamp without advancing the buffer.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class TimestampReader {
    public boolean seenDts;
    public boolean seenPcr;
    public boolean seenPts;
    public final ParsableByteArray scratch;
    public final TimestampAdjuster timestampAdjuster;
    /**
     * -9223372036854775807 is ExoPlayer's C.TIME_UNSET, so all three PTS fields start unset.
     */
    public long firstPtsUs = -9223372036854775807L;
    public long lastPtsUs = -9223372036854775807L;
    public long maxPtsUs = -9223372036854775807L;

    public TimestampReader() {
        TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
        this.timestampAdjuster = timestampAdjuster;
        this.scratch = new ParsableByteArray();
        this.seenPts = false;
        this.seenDts = false;
        this.seenPcr = false;
    }

    public static int readInt(byte[] bArr, int i) {
        // Byte i is the most significant; for example, bytes 00 01 02 03 give 66051.
        return (bArr[i + 3] & 255) | ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8);
    }

    public static long readPtsTimestamp(ParsableByteArray parsableByteArray) {
        int position = parsableByteArray.getPosition();
        // With fewer than 9 bytes left, the method returns unset without reading anything.
        if (parsableByteArray.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[9];
        parsableByteArray.readBytes(bArr, 0, 9);
        parsableByteArray.setPosition(position);
        // Fixed bit patterns in bytes 0, 2, 4, 5 and 8 are checked, and any mismatch gives unset.
        if ((bArr[0] & 196) == 68 && (bArr[2] & 4) == 4 && (bArr[4] & 4) == 4 && (bArr[5] & 1) == 1 && (bArr[8] & 3) == 3) {
            // Reassembles the timestamp from its fields, which are separated by marker bits.
            return ((bArr[0] & 56L) >> 3 << 30) | ((bArr[0] & 3L) << 28) | ((bArr[1] & 255L) << 20) | ((bArr[2] & 248L) >> 3 << 15) | ((bArr[2] & 3L) << 13) | ((bArr[3] & 255L) << 5) | ((bArr[4] & 248L) >> 3);
        }
        return -9223372036854775807L;
    }
}
