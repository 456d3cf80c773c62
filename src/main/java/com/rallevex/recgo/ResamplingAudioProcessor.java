/*
 * Turns a PCM reader's output into fixed-size frames by resampling. readFrame keeps pulling chunks
 * from reader through resampler until outputBuffer is full, and carries any unused resampled bytes
 * over to the next call. seekTo and releaseCodec discard those carried bytes so audio from before
 * the jump or codec release is not returned.
 */
package com.rallevex.recgo;

import com.rallevex.player.audio.AudioResampler;

import java.util.Arrays;

/**
 * Reads a clip whose sample rate is not 44100 Hz: each chunk from reader is resampled into
 * resampleBuffer, and outputBuffer is filled from it. readOffset and writeOffset are the unread part
 * of resampleBuffer; -1 means nothing is buffered.
 */
public final class ResamplingAudioProcessor implements ClipAudioProcessor {
    public PcmSampleReader reader;
    public AudioResampler resampler;
    public byte[] outputBuffer;
    public byte[] resampleBuffer;
    public int readOffset;
    public int writeOffset;

    @Override
    public void seekTo(long timeUs) {
        reader.seekTo(timeUs);
        readOffset = -1;
        writeOffset = -1;
    }

    /**
     * Returns the same outputBuffer array every time, so the caller must finish with it before
     * calling again.
     */
    @Override
    public byte[] readFrame() {
        int filled = 0;
        while (filled < outputBuffer.length) {
            if (readOffset < 0 || readOffset >= writeOffset) {
                int written = resampler.resample(reader.readFrame(), resampleBuffer);
                if (written <= 0) {
                    // A released resampler or an empty chunk leaves the rest of the window silent.
                    Arrays.fill(outputBuffer, filled, outputBuffer.length, (byte) 0);
                    readOffset = -1;
                    writeOffset = -1;
                    break;
                }
                readOffset = 0;
                // The count is clamped to the buffer size. Example: with a 4096-byte output and
                // 3000-byte chunks, the first call copies 3000 bytes, then 1096 from the next
                // chunk, and leaves 1904 bytes for the next call.
                writeOffset = Math.min(written, resampleBuffer.length);
            }
            int count = Math.min(outputBuffer.length - filled, writeOffset - readOffset);
            System.arraycopy(resampleBuffer, readOffset, outputBuffer, filled, count);
            readOffset += count;
            filled += count;
        }
        return outputBuffer;
    }

    @Override
    public void release() {
        reader.release();
        resampler.release();
    }

    @Override
    public void releaseCodec() {
        reader.releaseCodec();
        readOffset = -1;
        writeOffset = -1;
    }
}
