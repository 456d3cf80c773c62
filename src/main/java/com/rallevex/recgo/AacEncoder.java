/*
 * Encodes raw 16-bit stereo PCM at 44.1 kHz into AAC with a platform MediaCodec and writes the
 * encoded frames into a shared MediaMuxerWrapper as one track. play() must run first because it
 * starts the codec. writeData() then cuts each PCM array into codec input buffers, stamps each
 * chunk from a running byte count, and drains output after every attempt. drainOutput() adds the
 * muxer track on the first encoded buffer and starts the muxer itself only when that add makes two
 * tracks; otherwise it polls until the muxer is started elsewhere. After release(), the released
 * flag turns writeData() into a no-op.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AacEncoder implements AudioSink2 {
    public final MediaCodec codec;
    /**
     * Set from CodecUtils.isSoftwareCodec for the MediaCodecInfo matching the created codec, or
     * false when no matching info is found.
     */
    public final boolean hardwareAccelerated;
    public final MediaMuxerWrapper muxer;
    public final ErrorCallback2 frameListener;
    /**
     * Timeout in microseconds for every dequeue call on both the input and the output side.
     */
    public long timeoutUs;
    /**
     * -1 until the first encoded buffer arrives and drainOutput() registers the track with the
     * muxer; any other value means the track exists.
     */
    public int trackIndex;
    public final MediaCodec.BufferInfo bufferInfo;
    public boolean released;
    public boolean started;

    /**
     * Timestamp of the most recent sample written to the muxer, copied from bufferInfo after each
     * write.
     */
    public long presentationTimeUs;

    /**
     * Total PCM bytes queued since construction, and the basis of each input timestamp, so it must
     * grow by exactly the bytes queued. As an int it stays positive for about 12,170 seconds of
     * audio at 176,400 bytes per second.
     */
    public int inputOffset;

    public AacEncoder(MediaMuxerWrapper muxer, ErrorCallback2 frameAvailableCallback) {
        try {
            this.muxer = muxer;
            this.frameListener = frameAvailableCallback;
            this.timeoutUs = 1200L;
            this.trackIndex = -1;
            this.bufferInfo = new MediaCodec.BufferInfo();
            // 44.1 kHz with 2 channels; AAC profile 2 is the low-complexity profile, and the
            // bitrate is 320 kbps.
            MediaFormat mediaFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
            mediaFormat.setInteger("aac-profile", 2);
            mediaFormat.setInteger("bitrate", 320000);
            this.codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
            MediaCodecInfo codecInfo = null;
            // Flag 1 configures the codec as an encoder; no surface or crypto is attached.
            this.codec.configure(mediaFormat, null, null, 1);
            MediaCodecList codecList = CodecUtils.DEFAULT_CODEC_LIST;
            String codecName = this.codec.getName();
            boolean bl = false;
            try {
                // Looks up the MediaCodecInfo whose name equals the created codec's name. With no
                // match, or if the lookup throws IllegalArgumentException, codecInfo stays null.
                MediaCodecInfo[] codecInfos = CodecUtils.DEFAULT_CODEC_LIST.getCodecInfos();
                Intrinsics.checkNotNull(codecInfos);
                ArrayList matching = new ArrayList<>();
                for (MediaCodecInfo info : codecInfos) {
                    if (info.getName().equals(codecName)) {
                        matching.add(info);
                    }
                }
                codecInfo = (MediaCodecInfo) CollectionsKt.firstOrNull(matching);
            } catch (IllegalArgumentException e) {
                // No codec info available
            }
            this.hardwareAccelerated = codecInfo != null ? CodecUtils.isSoftwareCodec(codecInfo) : bl;
            this.codec.getName();
        } catch (Throwable throwable) {
            // Any failure, including the checked IOException from createEncoderByType, leaves the
            // constructor unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    public void play() {
        // Must come before writeData(): dequeuing from a codec that has not been started throws,
        // and writeData() would then end at its catch.
        this.started = true;
        this.codec.start();
    }

    /**
     * No-op, like flush(); the codec is neither paused nor flushed.
     */
    @Override
    public void pause() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void release() {
        this.released = true;
        // The codec is released whether or not play() started it.
        this.started = false;
        this.codec.release();
    }

    @Override
    public void writeData(int length, byte[] byArray) {
        MediaCodec mediaCodec = this.codec;
        // The codec must not be touched after release(), so any later write is dropped.
        if (this.released) {
            return;
        }
        int offset = 0;
        // Loops until length bytes of byArray are queued; a length of zero or less queues nothing.
        while (offset < length) {
            try {
                ByteBuffer byteBuffer;
                // -1 means no input buffer came free within timeoutUs. Nothing is queued on this
                // pass, but output is still drained below so the encoder can free an input buffer
                // before the loop retries.
                int inputIndex = mediaCodec.dequeueInputBuffer(this.timeoutUs);
                if (inputIndex != -1) {
                    byteBuffer = mediaCodec.getInputBuffer(inputIndex);
                    Intrinsics.checkNotNull(byteBuffer);
                    // Takes the smaller of the remaining bytes and the buffer's limit; for
                    // example, 8192 bytes into 4096-byte buffers takes two passes of 4096. clear()
                    // then resets position to 0 so put() writes from the buffer's start.
                    int chunkSize = length - offset > byteBuffer.limit() ? byteBuffer.limit() : length - offset;
                    ((Buffer) byteBuffer).clear();
                    byteBuffer.put(byArray, offset, chunkSize);
                    // Microseconds per byte of 16-bit stereo PCM at 44.1 kHz
                    this.codec.queueInputBuffer(inputIndex, 0, chunkSize, (long) (this.inputOffset * 5.6689343f), 0);
                    offset += chunkSize;
                    // Advancing after the queue makes the next chunk's timestamp start where this
                    // one ends; for example, after 176,400 bytes the next timestamp is about
                    // 1,000,000 µs.
                    this.inputOffset += chunkSize;
                }
                this.drainOutput(false);
            }
            catch (Exception e) {
                // Any exception ends the call and drops the rest of this array; inputOffset counts
                // only the bytes already queued.
                return;
            }
        }
    }

    /**
     * Pulls encoded buffers and writes them to the muxer. With endOfStream false it returns at the
     * first dequeue that yields no buffer; with true it keeps polling until a buffer flagged
     * end-of-stream has been written.
     */
    public final void drainOutput(boolean endOfStream) {
        try {
            while (true) {
                int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
                // Negative results, such as the try-again and format-change codes, carry no data.
                if (outputBufferIndex > -1) {
                    ByteBuffer outputBuffer;
                    trackReady:
                    {
                        // On the first output buffer, registers this track using the format the
                        // codec reports for that buffer.
                        if (this.trackIndex == -1) {
                            MediaFormat format = this.codec.getOutputFormat(outputBufferIndex);
                            this.trackIndex = this.muxer.addTrack(format);
                            // Unless both tracks are added, wait for the muxer to be started elsewhere
                            if (muxer.trackCount != 2) {
                                for (; ; ) {
                                    MediaMuxerWrapper muxerWrapper = this.muxer;
                                    // Polls every 20 ms. Writing proceeds once the muxer has been
                                    // started; if the muxer is stopped first, drainOutput returns
                                    // without writing.
                                    if (muxerWrapper.started) {
                                        break trackReady;
                                    }
                                    if (muxerWrapper.stopped) return;
                                    Thread.sleep(20L);
                                }
                            }
                            // This add made the second track, so this encoder starts the muxer.
                            this.muxer.start();
                        }
                    }
                    outputBuffer = this.codec.getOutputBuffer(outputBufferIndex);
                    Intrinsics.checkNotNull(outputBuffer);
                    // bufferInfo was filled by the dequeue call above, so the sample carries that
                    // buffer's offset, size, timestamp and flags.
                    this.muxer.writeSample(this.trackIndex, outputBuffer, this.bufferInfo);
                    // The buffer goes back to the codec only after the muxer has consumed it.
                    this.codec.releaseOutputBuffer(outputBufferIndex, false);
                    this.presentationTimeUs = this.bufferInfo.presentationTimeUs;
                    // Notifies the listener once for each written buffer.
                    this.frameListener.invoke();
                    // Stops after the buffer whose flags include 4, the end-of-stream flag.
                    if ((this.bufferInfo.flags & 4) == 0) continue;
                    return;
                }
                // No buffer is ready: a normal drain returns, while an end-of-stream drain keeps
                // polling.
                if (!endOfStream) return;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unwrapped: the cast to T is unchecked under erasure, so checked
     * exceptions pass through. It is declared to return RuntimeException only so callers can write
     * throw rethrow(t); it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
