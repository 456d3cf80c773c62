/*
 * Seek map for data made of equal-sized units that each cover framesPerPacket frames, so time and
 * byte offset scale linearly. The constructor computes the unit count and the duration once.
 * getSeekPoints maps a time to the unit at or before it and adds the next unit when the first one
 * starts too early.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

public final class ConstantBitrateSeekMap2 implements SeekMap {
    public final AudioHeader header;
    public final int framesPerPacket;
    public final long dataStartOffset;
    public final long packetCount;
    public final long durationUs;

    public ConstantBitrateSeekMap2(AudioHeader header, int framesPerPacket, long dataStartOffset, long dataEndOffset) {
        this.header = header;
        this.framesPerPacket = framesPerPacket;
        this.dataStartOffset = dataStartOffset;
        // Integer division drops a trailing partial unit; for example, 10,050 bytes at 400 bytes
        // each gives 25.
        this.packetCount = (dataEndOffset - dataStartOffset) / header.bytesPerFrame;
        this.durationUs = Util.scaleLargeTimestamp(this.packetCount * framesPerPacket, 1000000L, header.sampleRate);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Unit index = sampleRate × timeUs / (framesPerPacket × 1,000,000), clamped to the valid
        // range; for example, 44,100 Hz, 1,152 frames and 1,000,000 µs gives 38.
        long constrainValue = Util.constrainValue(this.header.sampleRate * timeUs / (this.framesPerPacket * 1000000L), 0L, this.packetCount - 1);
        long j = (this.header.bytesPerFrame * constrainValue) + this.dataStartOffset;
        long scaleLargeTimestamp = Util.scaleLargeTimestamp(constrainValue * this.framesPerPacket, 1000000L, this.header.sampleRate);
        SeekPoint seekPoint = new SeekPoint(scaleLargeTimestamp, j);
        // One point is enough when the unit starts at or after the requested time, or when it is
        // the last unit. In the example, unit 38 starts near 992,653 µs, so unit 39, near
        // 1,018,776 µs, is offered as well.
        if (scaleLargeTimestamp >= timeUs || constrainValue == this.packetCount - 1) {
            return new SeekMap.SeekPoints(seekPoint);
        }
        long j2 = constrainValue + 1;
        return new SeekMap.SeekPoints(seekPoint, new SeekPoint(Util.scaleLargeTimestamp(j2 * this.framesPerPacket, 1000000L, this.header.sampleRate), (this.header.bytesPerFrame * j2) + this.dataStartOffset));
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
