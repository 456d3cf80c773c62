/*
 * Feeds a fixed-length silent audio track to ExoPlayer. totalBytes is the byte size of the
 * requested duration, and positionBytes, which seekTo holds between 0 and totalBytes, marks how
 * much has been read. The first read delivers the format, and later reads copy chunks of the
 * shared silence sample until the end. skipData and seekTo move the position by time.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.SilenceMediaSource;
import com.google.android.exoplayer2.util.Util;

/**
 * A {@link SampleStream} that outputs audio containing only silence.
 */
public final class SilenceSampleStream implements SampleStream {
    public final long totalBytes;
    /**
     * False until the format has been handed out once; seeking does not clear it.
     */
    public boolean endReached;
    public long positionBytes;

    /**
     * @param durationUs The duration of the track to output.
     */
    public SilenceSampleStream(long durationUs) {
        totalBytes = SilenceMediaSource.getAudioByteCount(durationUs);
        seekTo(0);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void maybeThrowError() {}

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // Flag 2 requests the format; the format is also sent first.
        if (!endReached || (readFlags & 2) != 0) {
            formatHolder.format = SilenceMediaSource.FORMAT;
            endReached = true;
            // -5 and -4 are ExoPlayer's format-read and buffer-read result codes.
            return -5;
        }
        long bytesRemaining = totalBytes - positionBytes;
        if (bytesRemaining == 0) {
            // Once every byte has been delivered, each further read returns an empty end-of-stream
            // buffer.
            buffer.addFlag(4);
            return -4;
        }
        buffer.timeUs = SilenceMediaSource.getAudioPositionUs(positionBytes);
        // Every silence chunk is marked as a key frame.
        buffer.addFlag(1);
        // The final chunk is shorter when fewer bytes remain than the sample holds; for example,
        // with 10 bytes left and a longer sample only 10 are written and the position reaches
        // totalBytes.
        int bytesToWrite = (int) Math.min(SilenceMediaSource.SILENCE_SAMPLE.length, bytesRemaining);
        // When read flag 4 is set the data copy is skipped, but the position still advances.
        if ((readFlags & 4) == 0) {
            buffer.ensureSpaceForWrite(bytesToWrite);
            buffer.data.put(SilenceMediaSource.SILENCE_SAMPLE, /* offset= */ 0, bytesToWrite);
        }
        // Flag 1 peeks without advancing the position.
        if ((readFlags & 1) == 0) {
            positionBytes += bytesToWrite;
        }
        return -4;
    }

    @Override
    public int skipData(long positionUs) {
        long previousPositionBytes = positionBytes;
        seekTo(positionUs);
        // Returns how many whole sample-sized chunks the position moved, truncated by integer
        // division; a backward target gives a negative count.
        return (int) ((positionBytes - previousPositionBytes) / SilenceMediaSource.SILENCE_SAMPLE.length);
    }

    public void seekTo(long timeUs) {
        long desiredPositionBytes = SilenceMediaSource.getAudioByteCount(timeUs);
        // Clamping sends a time past the duration to totalBytes, so the next read reports end of
        // stream, and sends a negative time to 0.
        desiredPositionBytes =
                Util.constrainValue(
                        desiredPositionBytes,
                        0,
                        totalBytes);
        positionBytes = desiredPositionBytes;
    }
}
