/*
 * Streams raw PCM from an input into one track, emitting only whole blocks, where each block is
 * one frame of all channels. The constructor checks the header and builds the track Format. init
 * publishes a seek map and then that format, and reset sets the timestamp origin and clears the
 * counts. read moves bytes and emits timestamped samples, returning true once the given byte count
 * is used up.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class PcmExtractor implements StreamExtractor {
    public final Format format;
    public final ExtractorOutput extractorOutput;
    public final TrackOutput trackOutput;
    public final int maxInputSize;
    public final AudioHeader wavHeader;
    public long baseTimeUs;
    public int bufferedBytes;
    public long blocksWritten;

    public PcmExtractor(ExtractorOutput extractorOutput, TrackOutput trackOutput, AudioHeader audioHeader, String str, int i) throws ParserException {
        this.extractorOutput = extractorOutput;
        this.trackOutput = trackOutput;
        this.wavHeader = audioHeader;
        int i2 = audioHeader.channels;
        int i3 = audioHeader.sampleRate;
        int i4 = audioHeader.bitsPerSample;
        // Bytes per frame; 16-bit stereo gives 16 * 2 / 8 = 4.
        int i5 = (i4 * i2) / 8;
        int i6 = audioHeader.blockSize;
        
        if (i6 != i5) {
            throw new ParserException(new StringBuilder(50).append("Expected block size: ").append(i5).append("; got: ").append(i6).toString());
        } else {
            // Bytes per second; 44100 Hz at 4 bytes gives 176400, so both bitrates are 1411200
            // bits per second.
            int i7 = i3 * i5;
            int i8 = i7 * 8;
            // One sample holds at most a tenth of a second but never less than one frame, which is
            // 17640 bytes in the example.
            int max = Math.max(i5, i7 / 10);
            this.maxInputSize = max;
            this.format = new Format.Builder()
                .setSampleMimeType(str)
                .setAverageBitrate(i8)
                .setPeakBitrate(i8)
                .setMaxInputSize(max)
                .setChannelCount(i2)
                .setSampleRate(i3)
                .setPcmEncoding(i)
                .build();
        }
    }

    @Override
    public final void init(int i, long j) {
        ConstantBitrateSeekMap2 seekMap = new ConstantBitrateSeekMap2(this.wavHeader, 1, i, j);
        this.extractorOutput.seekMap(seekMap);
        this.trackOutput.format(this.format);
    }

    @Override
    public final void reset(long j) {
        this.baseTimeUs = j;
        this.bufferedBytes = 0;
        this.blocksWritten = 0L;
    }

    @Override
    public final boolean read(ExtractorInput input, long i) throws IOException {
        long lj = i;
        // Fills the pending sample up to maxInputSize or until the byte count runs out; a full
        // buffer stops early and the method returns false.
        while (lj > 0) {
            int i2 = this.bufferedBytes;
            int i3 = this.maxInputSize;

            if (i2 >= i3) {
                break;
            }
            int i5 = (int) Math.min(i3 - i2, lj);
            int sampleData = this.trackOutput.sampleData(input, i5, true);
            // -1 means end of input, which ends the loop and makes the call report done.
            if (sampleData == -1) {
                lj = 0;
            } else {
                this.bufferedBytes += sampleData;
                lj -= sampleData;
            }
        }
        AudioHeader audioHeader = this.wavHeader;
        int bs = audioHeader.blockSize;
        // Only whole frames are emitted, and a partial frame stays buffered.
        int i7 = this.bufferedBytes / bs;
        if (i7 > 0) {
            // 4410 frames written at 44100 Hz add 100000 us to baseTimeUs.
            long j3 = this.baseTimeUs + Util.scaleLargeTimestamp(
                this.blocksWritten, C.MICROS_PER_SECOND, (long) audioHeader.sampleRate
            );
            int i9 = i7 * bs;
            int i10 = this.bufferedBytes - i9;
            // Flag 1 is a key frame; the leftover count is the offset of bytes after this sample,
            // so 17642 buffered bytes emit 17640 and keep 2.
            this.trackOutput.sampleMetadata(j3, 1, i9, i10, null);
            this.blocksWritten += (long) i7;
            this.bufferedBytes = i10;
        }
        return lj <= 0;
    }
}
