/*
 * The decoder comes from codecManager on the first readFrame or seekTo. releaseCodec and release
 * either return it to the manager or release it. readFrame fills outputBuffer one 4-byte frame at
 * a time, calling fetchNextBuffer whenever no decoded buffer is held. nextSample then reads that
 * buffer one sample per call and hands it back through releaseOutput once its end is reached.
 * currentBuffer, readOffset, outputIndex and the two end flags are shared by these methods, and
 * resetState returns them to a fresh-stream state.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

// Decodes a clip's audio track and hands it out as 16-bit, two-channel PCM frames.
public final class PcmSampleReader implements ClipAudioProcessor {

    /**
     * Supplies decoders with acquireDecoder and takes them back with recycleDecoder, both keyed by
     * mimeType.
     */
    public final AudioCodecManager codecManager;
    public final ComponentWrapper extractorHolder;
    public final String mimeType;
    public final MediaFormat format;
    public final int encoding;
    public final int channelCount;
    /**
     * bufferSize must be a multiple of 4 because readFrame writes four bytes per pass. A size of
     * 6, for example, makes the second pass write index 7 and throw
     * ArrayIndexOutOfBoundsException. The same array is returned by every readFrame call.
     */
    public final byte[] outputBuffer;
    public MediaCodec codec;
    /**
     * Decoder output buffer being read; null tells readFrame to fetch the next one.
     */
    public ByteBuffer currentBuffer;
    /**
     * Counted in samples of the current encoding, not in bytes: for 16-bit data, 3 means bytes 6
     * and 7 from the buffer's position.
     */
    public int readOffset;
    public final byte[] frameBuffer = new byte[4];
    public int outputIndex;
    public boolean inputEnded;
    public boolean outputEnded;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public PcmSampleReader(
        AudioCodecManager audioCodecManager,
        ComponentWrapper extractorHolder,
        String mimeType,
        MediaFormat format,
        int encoding,
        int channelCount,
        int bufferSize
    ) {
        Intrinsics.checkNotNullParameter(audioCodecManager, "audioCodecManager");
        this.codecManager = audioCodecManager;
        this.extractorHolder = extractorHolder;
        this.mimeType = mimeType;
        this.format = format;
        this.encoding = encoding;
        this.channelCount = channelCount;
        this.outputBuffer = new byte[bufferSize];
    }

    @Override
    public final void seekTo(long timeUs) {
        // After the first call, the held buffer is dropped. When resetState says the decoder can
        // be reused, it is also flushed, so nothing decoded before the seek comes out after it.
        // Flush errors are swallowed.
        if (codec == null) {
            codec = codecManager.acquireDecoder(format, mimeType);
        } else if (resetState()) {
            Object result;
            try {
                MediaCodec current = codec;
                Intrinsics.checkNotNull(current);
                current.flush();
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            ResultKt2.exceptionOrNull(result);
        }

        extractorHolder.seekTo(timeUs);
        extractorHolder.getSampleTime();
    }

    /**
     * Must run once for each dequeued output buffer. It hands that buffer back without rendering
     * and clears currentBuffer so the next read fetches a new one.
     */
    public final void releaseOutput() {
        readOffset = 0;
        ByteBuffer buffer = currentBuffer;
        if (buffer != null) {
            buffer.clear();
        }

        currentBuffer = null;
        MediaCodec current = codec;
        if (current != null) {
            current.releaseOutputBuffer(outputIndex, false);
        }
    }

    public final void fetchNextBuffer() {
        // If output has already ended, this returns at once and currentBuffer stays null, so
        // readFrame writes silence from then on.
        while (!outputEnded) {
            if (!inputEnded) {
                MediaCodec current = codec;
                Intrinsics.checkNotNull(current);
                // Waits up to 1000 microseconds. A negative index means no input buffer is free
                // yet, so feeding is skipped and output is still polled.
                int inputIndex = current.dequeueInputBuffer(1000L);
                if (inputIndex >= 0) {
                    MediaCodec inputCodec = codec;
                    Intrinsics.checkNotNull(inputCodec);
                    ByteBuffer inputBuffer = inputCodec.getInputBuffer(inputIndex);
                    ComponentWrapper holder = extractorHolder;
                    MediaExtractor extractor = (MediaExtractor) holder.delegate;
                    Intrinsics.checkNotNull(extractor);
                    Intrinsics.checkNotNull(inputBuffer);
                    int size = extractor.readSampleData(inputBuffer, 0);
                    // A negative size means the extractor has no more samples, so an empty
                    // end-of-stream buffer is queued once and no further input is sent.
                    if (size < 0) {
                        inputEnded = true;
                        MediaCodec queueCodec = codec;
                        Intrinsics.checkNotNull(queueCodec);
                        // 4: end-of-stream flag
                        queueCodec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                    } else {
                        MediaCodec queueCodec = codec;
                        Intrinsics.checkNotNull(queueCodec);
                        queueCodec.queueInputBuffer(inputIndex, 0, size, holder.getSampleTime(), 0);
                        MediaExtractor nextExtractor = (MediaExtractor) holder.delegate;
                        Intrinsics.checkNotNull(nextExtractor);
                        nextExtractor.advance();
                    }
                }
            }

            MediaCodec current = codec;
            Intrinsics.checkNotNull(current);
            MediaCodec.BufferInfo info = bufferInfo;
            outputIndex = current.dequeueOutputBuffer(info, 1000L);
            // Negative results, such as try-again-later or format-changed notices, send the loop
            // round again to feed more input.
            if (outputIndex < 0) {
                continue;
            }
            MediaCodec outputCodec = codec;
            Intrinsics.checkNotNull(outputCodec);
            ByteBuffer output = outputCodec.getOutputBuffer(outputIndex);
            currentBuffer = output;
            // The end-of-stream buffer is still kept as currentBuffer, since it may carry final
            // samples or be empty.
            if ((info.flags & 4) != 0) {
                outputEnded = true;
                Intrinsics.checkNotNull(output);
                output.limit();
            }
            break;
        }
    }

    // Reads one sample as a 16-bit value; encoding 3 is 8-bit PCM, 4 is float PCM, anything else 16-bit PCM.
    public final int nextSample() {
        try {
            int currentEncoding = encoding;
            if (currentEncoding != 3) {
                if (currentEncoding != 4) {
                    ByteBuffer buffer = currentBuffer;
                    Intrinsics.checkNotNull(buffer);
                    ShortBuffer shorts = buffer.asShortBuffer();
                    short value = shorts.get(readOffset);
                    // Once readOffset reaches the short view's limit, the whole buffer has been
                    // read and goes back to the decoder.
                    if (++readOffset >= shorts.limit()) {
                        releaseOutput();
                    }
                    return value;
                }
                ByteBuffer buffer = currentBuffer;
                Intrinsics.checkNotNull(buffer);
                FloatBuffer floats = buffer.asFloatBuffer();
                // Float samples are scaled to the 16-bit range; 0.5 becomes 16383 after
                // truncation.
                int value = (int) (floats.get(readOffset) * 32767);
                if (++readOffset >= floats.limit()) {
                    releaseOutput();
                }
                return value;
            }
            ByteBuffer buffer = currentBuffer;
            Intrinsics.checkNotNull(buffer);
            // Converts an unsigned byte to signed 16 bits; for example, 192 becomes (192-128)<<8 = 16384.
            int value = ((buffer.get(readOffset) & 0xFF) - 128) << 8;
            int next = ++readOffset;
            ByteBuffer current = currentBuffer;
            Intrinsics.checkNotNull(current);
            if (next >= current.limit()) {
                releaseOutput();
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                releaseOutput();
            } catch (Throwable releaseError) {
                ResultKt.createFailure(releaseError);
            }
            return 0;
        }
    }

    @Override
    public final byte[] readFrame() {
        if (codec == null) {
            codec = codecManager.acquireDecoder(format, mimeType);
            resetState();
        }

        int i = 0;

        for (int length = outputBuffer.length; i < length; i += 4) {
            // Fetch failures are swallowed; currentBuffer then stays null and this frame becomes
            // silence.
            if (currentBuffer == null) {
                try {
                    fetchNextBuffer();
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
            }

            ByteBuffer buffer = currentBuffer;
            if (buffer == null) {
                Arrays.fill(frameBuffer, 0, frameBuffer.length, (byte) 0);
            } else if (buffer.limit() == 0) {
                Arrays.fill(frameBuffer, 0, frameBuffer.length, (byte) 0);
                releaseOutput();
            } else {
                int channels = channelCount;
                if (channels != 1) {
                    if (channels != 2) {
                        // averages all channels into one sample written to both sides
                        int sum = 0;

                        for (int channel = 0; channel < channels; ++channel) {
                            sum += nextSample();
                        }

                        // Integer division truncates: samples 100, 200 and -60 sum to 240 and give
                        // 80 on both sides.
                        int avg = sum / channels;
                        // Each 16-bit sample is written low byte first: 16384 becomes 0x00 then
                        // 0x40.
                        frameBuffer[0] = (byte) avg;
                        frameBuffer[1] = (byte) (avg >> 8);
                        frameBuffer[2] = (byte) avg;
                        frameBuffer[3] = (byte) (avg >> 8);
                    } else {
                        int left = nextSample();
                        frameBuffer[0] = (byte) left;
                        frameBuffer[1] = (byte) (left >> 8);
                        int right = nextSample();
                        frameBuffer[2] = (byte) right;
                        frameBuffer[3] = (byte) (right >> 8);
                    }
                } else {
                    int sample = nextSample();
                    frameBuffer[0] = (byte) sample;
                    frameBuffer[1] = (byte) (sample >> 8);
                    frameBuffer[2] = (byte) sample;
                    frameBuffer[3] = (byte) (sample >> 8);
                }
            }

            byte[] output = outputBuffer;
            output[i] = frameBuffer[0];
            output[i + 1] = frameBuffer[1];
            output[i + 2] = frameBuffer[2];
            output[i + 3] = frameBuffer[3];
        }

        return outputBuffer;
    }

    // Drops the pending output buffer and clears the stream flags; false means the codec can't be reused.
    public final boolean resetState() {
        ByteBuffer buffer = currentBuffer;
        boolean reuse = true;
        if (buffer != null) {
            buffer.clear();

            Object result;
            try {
                MediaCodec current = codec;
                Intrinsics.checkNotNull(current);
                current.releaseOutputBuffer(outputIndex, false);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }

            Throwable error = ResultKt2.exceptionOrNull(result);
            if (error != null) {
                // A transient or recoverable CodecException keeps the decoder reusable; any other
                // CodecException, or any other exception type, marks it not reusable.
                if (error instanceof MediaCodec.CodecException) {
                    MediaCodec.CodecException codecError = (MediaCodec.CodecException) error;
                    if (!codecError.isTransient() && !codecError.isRecoverable()) {
                        reuse = false;
                    }
                } else {
                    reuse = false;
                }
            }

            currentBuffer = null;
        }

        readOffset = 0;
        inputEnded = false;
        outputEnded = false;
        return reuse;
    }

    @Override
    public final void release() {
        // The extractor is released first. The decoder is then offered back to codecManager, and
        // it is released and nulled here only if the manager refuses it.
        extractorHolder.release();
        MediaCodec codec = this.codec;
        if (codec != null && !codecManager.recycleDecoder(mimeType, codec)) {
            try {
                MediaCodec current = this.codec;
                Intrinsics.checkNotNull(current);
                current.release();
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
            this.codec = null;
        }

        resetState();
    }

    @Override
    public final void releaseCodec() {
        // The decoder goes back to codecManager only if resetState found it reusable and the
        // manager accepts it; otherwise it is released. Either way codec ends up null, so the next
        // read or seek acquires one again.
        boolean reuse = resetState();
        if (reuse) {
            MediaCodec current = codec;
            if (current != null) {
                reuse = codecManager.recycleDecoder(mimeType, current);
            }
        }

        if (!reuse) {
            try {
                MediaCodec current = codec;
                Intrinsics.checkNotNull(current);
                current.release();
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }

        codec = null;
    }
}
