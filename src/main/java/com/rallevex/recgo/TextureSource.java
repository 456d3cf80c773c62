/*
 * Drives one MediaCodec decoder that pulls samples from the current track's MediaExtractor and
 * renders decoded frames to a Surface. setSource picks the track and decides whether the running
 * codec can be flushed and reused or must be configured again; seekTo and nextOutputFrame then
 * restart the codec on demand before flushing or pulling frames. Frames leave as pooled
 * FrameHandle objects that must come back through releaseOutput. stopCodec leaves the codec marked
 * for restart, while releaseCodec frees it and the current and secondary tracks for good.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import com.rallevex.player.model.Clip;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Wraps one MediaCodec decoder fed by the MediaExtractor of a ComponentWrapper and rendering to
 * outputSurface. The decoder belongs to the thread that last started it. A seekTo or
 * nextOutputFrame from any other thread restarts it first.
 */
public final class TextureSource {

    /**
     * Shared by every instance: holds one token per started decoder, pairing its owner thread id
     * with its hash code; startCodec swaps the token in and stopCodec removes it.
     */
    public static final LinkedList activeDecoders = new LinkedList();
    public final String mimeType;

    public final MediaCodec codec;
    public Surface outputSurface;
    public Surface configuredSurface;

    public ComponentWrapper currentTrack;
    public ComponentWrapper previousTrack;
    public ComponentWrapper secondaryTrack;

    public int trackIndex;

    public MediaFormat mediaFormat;
    public boolean outputEnded;
    public boolean inputEnded;

    /**
     * Pool of four FrameHandle objects; each dequeued frame takes one and releaseOutput puts it
     * back, so dequeuing a fifth frame while four are unreleased makes remove(0) throw
     * IndexOutOfBoundsException.
     */
    public final ArrayList freeOutputSlots;

    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /**
     * Set when the next seekTo or nextOutputFrame must call startCodec, e.g. after a format change
     * in setSource or after stopCodec.
     */
    public boolean needsRestart;
    public boolean codecStarted;
    public long ownerThreadId = -1;
    public boolean stopping;
    /**
     * Becomes true on the first startCodec and is never cleared, so priming runs once per
     * instance.
     */
    public boolean primed;
    private boolean released;

    public GlTexture sizeSink;

    public Pair2 threadToken;

    public TextureSource(String str) {
        try {
            this.mimeType = str;
            this.freeOutputSlots = new ArrayList();

            // createDecoderByType declares IOException; sneakyThrow passes it on unchanged out of
            // this constructor.
            MediaCodec mediaCodec = MediaCodec.createDecoderByType(this.mimeType);
            mediaCodec.getName();
            this.codec = mediaCodec;

            for (int i = 0; i < 4; i++) {
                FrameHandle x = new FrameHandle();
                x.count = -1;
                x.timestamp = -1L;
                x.hasData = false;
                this.freeOutputSlots.add(x);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void setSource(VideoDecoderParam k) {
        ComponentWrapper extractor = k.extractor;
        Clip clip = k.clip;
        k.used = true;

        GlTexture sizeSink = this.sizeSink;
        if (sizeSink != null) {
            sizeSink.width = clip.getWidth();
        }

        GlTexture sizeSink2 = this.sizeSink;
        if (sizeSink2 != null) {
            sizeSink2.height = clip.getHeight();
        }

        this.previousTrack = this.currentTrack;
        this.currentTrack = extractor;
        this.secondaryTrack = k.helpExtractor;
        this.trackIndex = k.trackIndex;

        // The old format is kept so the new track's format can be compared with it below.
        MediaFormat mediaFormat = this.mediaFormat;
        this.mediaFormat = extractor.getTrackFormat2(this.trackIndex);

        // Keep the configured codec only when the surface and the format stay the same
        if (!Intrinsics.areEqual(this.previousTrack, extractor)) {
            // Reuse also needs a previous format; on the first setSource it is null, so
            // needsRestart is set. When the same extractor is passed again, neither branch runs.
            if (Intrinsics.areEqual(this.outputSurface, this.configuredSurface) &&
                    mediaFormat != null &&
                    CodecUtils.formatEquals(mediaFormat, this.mediaFormat, "width", 1) &&
                    CodecUtils.formatEquals(mediaFormat, this.mediaFormat, "height", 1) &&
                    CodecUtils.formatEquals(mediaFormat, this.mediaFormat, "display-width", 1) &&
                    CodecUtils.formatEquals(mediaFormat, this.mediaFormat, "display-height", 1) &&
                    CodecUtils.formatEquals(mediaFormat, this.mediaFormat, "color-range", 1) &&
                    CodecUtils.formatEquals(mediaFormat, this.mediaFormat, "color-format", 1) &&
                    CodecUtils.formatEquals(mediaFormat, this.mediaFormat, "color-transfer", 1) &&
                    CodecUtils.formatEquals(mediaFormat, this.mediaFormat, "csd-0", 5) &&
                    CodecUtils.formatEquals(mediaFormat, this.mediaFormat, "csd-1", 5)) {

                // If the codec was never started, ownerThreadId is still -1, so the next seekTo or
                // nextOutputFrame calls startCodec anyway.
                if (this.codecStarted) {
                    this.codec.flush();
                    this.inputEnded = false;
                    this.outputEnded = false;
                }
            } else {
                this.needsRestart = true;
            }
        }
    }

    public final void startCodec() {
        System.currentTimeMillis();
        // A running codec is stopped first because MediaCodec only accepts configure in its
        // uninitialized state.
        if (this.codecStarted) {
            MediaCodec mediaCodec = this.codec;
            mediaCodec.getName();
            mediaCodec.stop();
            inputEnded = false;
            outputEnded = false;
        }
        // Records the calling thread as owner and replaces this instance's token in activeDecoders
        // with one for that thread.
        this.ownerThreadId = Thread.currentThread().getId();
        Pair2 pair2 = this.threadToken;
        if (pair2 != null) {
            activeDecoders.remove(pair2);
        }

        Pair2 pair3 = new Pair2(this.ownerThreadId, this.hashCode());
        this.threadToken = pair3;

        LinkedList linkedList = activeDecoders;
        linkedList.add(pair3);
        try {
            MediaFormat mediaFormat = this.mediaFormat;
            Surface surface = this.outputSurface;
            this.configuredSurface = surface;
            this.codec.configure(mediaFormat, surface, null, 0);
            this.codec.start();
            this.codecStarted = true;
            this.stopping = false;
        } catch (Exception e) {
            e.printStackTrace();

            // Retries once after stop and reset; a second failure is only printed, and
            // codecStarted keeps the value it had.
            try {
                MediaCodec mediaCodec = this.codec;
                mediaCodec.stop();
                mediaCodec.reset();
                MediaFormat mediaFormat = this.mediaFormat;
                Surface surface = this.outputSurface;
                this.configuredSurface = surface;
                mediaCodec.configure(mediaFormat, surface, null, 0);
                this.codec.start();
                this.codecStarted = true;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } finally {
            System.currentTimeMillis();
        }

        // Priming pulls one frame, renders it to the surface by releasing it with true, then
        // rewinds to 0. primed is set before the call, so the nested nextOutputFrame cannot prime
        // a second time.
        if (!this.primed) {
            this.primed = true;
            FrameHandle outputFrame = nextOutputFrame();
            if (outputFrame != null) {
                releaseOutput(outputFrame, true);
                seekTo(0L);
            }
        }
    }

    public final FrameHandle dequeueOutputFrame() {
        if (!this.outputEnded) {
            // A timeout of 0 makes this a non-blocking poll; flag 4 is BUFFER_FLAG_END_OF_STREAM,
            // which sets outputEnded.
            int outputIndex = this.codec.dequeueOutputBuffer(this.bufferInfo, 0L);
            this.outputEnded = outputIndex >= 0 && (this.bufferInfo.flags & 4) != 0;

            if (outputIndex >= 0) {
                ByteBuffer outputBuffer = this.codec.getOutputBuffer(outputIndex);
                if (outputBuffer != null && this.bufferInfo.size != 0) {
                    ((Buffer) outputBuffer).position(this.bufferInfo.offset);
                    ((Buffer) outputBuffer).limit(this.bufferInfo.offset + this.bufferInfo.size);
                }

                FrameHandle frame = (FrameHandle) this.freeOutputSlots.remove(0);
                frame.count = outputIndex;
                frame.timestamp = this.bufferInfo.presentationTimeUs;
                // hasData carries the end-of-stream flag, not whether the frame holds pixels.
                frame.hasData = this.outputEnded;
                return frame;
            }

            // -3 and -2 are MediaCodec's buffers-changed and format-changed signals; the new
            // format is read but not kept, and null is returned so the caller polls again.
            if (outputIndex == -3) {
                // Buffers changed, no specific action needed
            } else if (outputIndex == -2) {
                MediaFormat outputFormat = this.codec.getOutputFormat();
                Intrinsics.checkNotNullExpressionValue(outputFormat, "getOutputFormat(...)");
            }
        }
        return null;
    }

    public final boolean feedInputBuffer() {
        // Returns true only when a real sample was queued; false when input had already ended, no
        // input buffer was free, or the extractor had no samples left.
        if (!inputEnded) {
            int index = this.codec.dequeueInputBuffer(0L);
            if (index >= 0) {
                ByteBuffer inputBuffer = this.codec.getInputBuffer(index);

                Object object = this.currentTrack;
                Intrinsics.checkNotNull(object);
                object = ((ComponentWrapper) object).delegate;
                Intrinsics.checkNotNull(object);

                MediaExtractor extractor = (MediaExtractor) object;
                Intrinsics.checkNotNull(inputBuffer);
                int sampleSize = extractor.readSampleData(inputBuffer, 0);

                long sampleTime = 0L;
                boolean b = true;
                boolean inputEnded;
                // A negative size means the extractor is exhausted: an empty buffer is queued with
                // flag 4, BUFFER_FLAG_END_OF_STREAM, and input is marked ended.
                if (sampleSize < 0) {
                    this.inputEnded = true;
                    sampleSize = 0;
                    b = false;
                } else {
                    ComponentWrapper currentTrack = this.currentTrack;
                    Intrinsics.checkNotNull(currentTrack);
                    sampleTime = currentTrack.getSampleTime();
                }

                inputEnded = this.inputEnded;

                this.codec.queueInputBuffer(index, 0, sampleSize, sampleTime, inputEnded ? 4 : 0);
                // The extractor moves to the next sample only after this one is queued, and not at
                // all after end of stream.
                if (!this.inputEnded) {
                    ComponentWrapper currentTrack = this.currentTrack;
                    Intrinsics.checkNotNull(currentTrack);
                    ((MediaExtractor) currentTrack.delegate).advance();
                }

                return b;
            }
        }
        return false;
    }

    public final void releaseCodec() {
        // The released flag makes repeated calls do nothing; a released MediaCodec cannot be used
        // again, and the current and secondary tracks are released with it.
        if (!this.released) {
            try {
                this.released = true;
                this.codecStarted = false;
                MediaCodec mediaCodec = this.codec;
                mediaCodec.getName();
                mediaCodec.release();
                ComponentWrapper clipRangeListener = this.currentTrack;
                if (clipRangeListener != null) {
                    clipRangeListener.release();
                }
                ComponentWrapper clipRangeListener2 = this.secondaryTrack;

                if (clipRangeListener2 != null) {
                    clipRangeListener2.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void releaseOutput(FrameHandle frameHandle, boolean z) {

        // A null handle is ignored; z true renders the frame to the surface, false drops it. The
        // finally block clears the handle and returns it to the pool even when releaseOutputBuffer
        // throws, so the pool never loses a slot.
        if (frameHandle != null) {
            try {
                this.codec.releaseOutputBuffer(frameHandle.count, z);
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                frameHandle.count = -1;
                frameHandle.timestamp = -1L;
                frameHandle.hasData = false;
                this.freeOutputSlots.add(frameHandle);
            }
        }
    }

    public final void seekTo(long j) {
        if (this.needsRestart || this.ownerThreadId != Thread.currentThread().getId()) {
            this.needsRestart = false;
            startCodec();
        }

        try {
            ComponentWrapper mediaExtractor = this.currentTrack;
            Intrinsics.checkNotNull(mediaExtractor);
            // Extractor seek failures are caught and discarded, so the codec is still flushed.
            mediaExtractor.seekTo(j);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }

        try {
            // flush throws IllegalStateException when the codec is not executing; then it is
            // marked stopped and started again.
            this.codec.flush();
        } catch (IllegalStateException unused) {
            this.codecStarted = false;
            startCodec();
        }

        // Clearing both end flags lets feedInputBuffer and nextOutputFrame resume after a seek
        // from end of stream.
        this.inputEnded = false;
        this.outputEnded = false;
    }

    public final void stopCodec() {
        if (this.codecStarted) {
            MediaCodec mediaCodec = this.codec;
            mediaCodec.getName();
            try {
                this.stopping = true;
                // reset returns the codec to the uninitialized state, which is why needsRestart is
                // set below: the next use must configure it again. The track is also rewound to 0.
                mediaCodec.stop();
                mediaCodec.reset();
                ComponentWrapper clipRangeListener = this.currentTrack;
                if (clipRangeListener != null) {
                    clipRangeListener.seekTo(0L);
                }
            } catch (Exception e) {

                e.printStackTrace();
                this.needsRestart = true;
            }

            Pair2 pair2 = this.threadToken;
            if (pair2 != null) {
                activeDecoders.remove(pair2);
            }

            this.inputEnded = false;
            this.outputEnded = false;
            this.codecStarted = false;
            this.needsRestart = true;
        }
    }

    public final FrameHandle nextOutputFrame() {
        if (this.needsRestart || this.ownerThreadId != Thread.currentThread().getId()) {
            this.needsRestart = false;
            startCodec();
        }

        try {
            while (true) {
                // Each pass polls once for output, then queues samples; with a non-blocking poll
                // this spins until a frame, end of stream or an exception.
                if (outputEnded) {
                    return null;
                }

                FrameHandle dequeueOutputFrame = dequeueOutputFrame();

                // Once input has ended, a single empty poll is enough to return null.
                if (inputEnded && dequeueOutputFrame == null) {
                    return null;
                }

                int i = 0;
                while (true) {
                    // Feeds until feedInputBuffer returns false, at most four samples per pass: i
                    // goes 0 to 3 after successful feeds, and the fourth success meets i >= 3.
                    if (!feedInputBuffer()) {
                        break;
                    } else if (i >= 3) {
                        break;
                    } else {
                        i++;
                    }
                }

                if (dequeueOutputFrame != null) {
                    return dequeueOutputFrame;
                }
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();

            // While stopping is set the codec is left as it is; otherwise it is reset and marked
            // so the next call restarts it.
            if (!this.stopping) {
                try {
                    this.codec.reset();
                } catch (Throwable resetException) {
                    resetException.printStackTrace();
                }
                this.codecStarted = false;
                this.needsRestart = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
