/*
 * Timestamp seeker for MPEG transport streams, driven by a binary search seeker. At each probe it
 * peeks up to searchBytes from the current position and walks the 188-byte packets, reading PCR
 * values for one PID and adjusting each with the timestamp adjuster. It then reports whether the
 * target lies before, within or after the peeked range. The packet buffer is reused across probes
 * and emptied when a seek finishes.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ts.TsUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class TsTimestampSeeker
implements BinarySearchSeeker.TimestampSeeker {
    public final int pcrPid;
    public final TimestampAdjuster timestampAdjuster;
    public final int searchBytes;
    public final ParsableByteArray packetBuffer;

    public TsTimestampSeeker(int pcrPid, TimestampAdjuster timestampAdjuster, int searchBytes) {
        this.pcrPid = pcrPid;
        this.timestampAdjuster = timestampAdjuster;
        this.searchBytes = searchBytes;
        this.packetBuffer = new ParsableByteArray();
    }

    @Override
    public final void onSeekFinished() {
        this.packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
    }

    @Override
    public final BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput extractorInput, long targetTimestamp) throws IOException {
        long inputPosition = extractorInput.getPosition();
        // Capped at the bytes left in the input. For example, searchBytes 18800 with 5000 bytes
        // remaining peeks only 5000.
        int bytesToSearch = (int)Math.min(this.searchBytes, extractorInput.getLength() - inputPosition);
        ParsableByteArray parsableByteArray = this.packetBuffer;
        parsableByteArray.reset(bytesToSearch);
        // peekFully does not advance the read position, so every offset below is relative to
        // inputPosition.
        extractorInput.peekFully(parsableByteArray.getData(), 0, bytesToSearch);
        int limit = parsableByteArray.limit();
        long lastPacketEnd = -1;
        long lastPcrPosition = -1;
        long lastPcrTimestamp = -9223372036854775807L;
        // 188 is the transport stream packet size; a tail shorter than one packet is ignored.
        while (parsableByteArray.bytesLeft() >= 188) {
            int packetStart = TsUtil.findSyncBytePosition(parsableByteArray.getData(), parsableByteArray.getPosition(), limit);
            int packetEnd = packetStart + 188;
            // Stops when the next sync byte leaves no room for a whole packet before the limit.
            if (packetEnd > limit) break;
            long pcrValue = TsUtil.readPcrFromPacket(parsableByteArray, packetStart, this.pcrPid);
            // -9223372036854775807L is C.TIME_UNSET, the value returned when the packet carries no
            // PCR for this PID.
            if (pcrValue != -9223372036854775807L) {
                long pcrTimestamp = this.timestampAdjuster.adjustTsTimestamp(pcrValue);
                // If the first PCR seen is already past the target, the target lies before this
                // range. Otherwise the answer is the start of the last packet whose PCR was
                // earlier.
                if (pcrTimestamp > targetTimestamp) {
                    if (lastPcrTimestamp == -9223372036854775807L) {
                        return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(pcrTimestamp, inputPosition);
                    }
                    return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + lastPcrPosition);
                }
                // A PCR within 100000 µs (0.1 s) below the target counts as found. For a target of
                // 5000000, a PCR of 4950000 gives 5050000, which is above the target, so this
                // packet is returned.
                if (100000L + pcrTimestamp > targetTimestamp) {
                    return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + (long)packetStart);
                }
                lastPcrPosition = packetStart;
                lastPcrTimestamp = pcrTimestamp;
            }
            parsableByteArray.setPosition(packetEnd);
            lastPacketEnd = packetEnd;
        }
        // Every PCR seen was at least 0.1 s before the target, so the search continues from the
        // end of the last whole packet read.
        if (lastPcrTimestamp != -9223372036854775807L) {
            return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastPcrTimestamp, inputPosition + lastPacketEnd);
        }
        // The peeked bytes held no PCR for this PID.
        return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
    }
}
