/*
 * Asynchronous MediaCodec callback that drains encoded output into the VideoEncoder's muxer. The
 * output format registers a muxer track, whose index is shared through indexCounter. Each output
 * buffer is written with a timestamp derived from frameCounter, which counts written buffers.
 * Failures in the output path and codec errors both go to the encoder's onError.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

public final class CodecCallbackHandler extends MediaCodec.Callback {
    public final VideoEncoder session;
    public final CounterRef frameCounter;
    public final CounterRef indexCounter;

    public CodecCallbackHandler(VideoEncoder videoEncoder, CounterRef frameIndex, CounterRef trackIndex) {
        this.session = videoEncoder;
        this.frameCounter = frameIndex;
        this.indexCounter = trackIndex;
    }

    @Override // android.media.MediaCodec.Callback
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        // Only the null check runs here; this callback queues no input buffers.
        Intrinsics.checkNotNullParameter(codec, "codec");
    }

    @Override // android.media.MediaCodec.Callback
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(format, "format");
        // The track index is stored here and read by onOutputBufferAvailable only after it has
        // waited for the muxer to start.
        this.indexCounter.value = this.session.muxer.addTrack(format);
        if (this.session.muxer.state == 2) {
            this.session.muxer.start();
        }
    }

    @Override // android.media.MediaCodec.Callback
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(e, "e");
        this.session.onError.invoke(e);
    }

    @Override // android.media.MediaCodec.Callback
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        Object obj;
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(info, "info");
        VideoEncoder encoder = this.session;
        CounterRef frameRef = this.frameCounter;
        CounterRef trackRef = this.indexCounter;
        try {
            // Wait until the muxer has started, giving up once it has stopped.
            while (!encoder.muxer.started) {
                if (encoder.muxer.stopped) {
                    return;
                }
                Thread.sleep(1L);
            }
            // Timestamps advance by 16666 us per frame.
            encoder.presentationTimeUs = frameRef.value * 16666L;
            // The codec's own timestamp is replaced by the frame-based one. The buffer written
            // while the counter is 2 gets 33332 us.
            info.presentationTimeUs = encoder.presentationTimeUs;
            MuxerWrapper muxer = encoder.muxer;
            int trackIndex = trackRef.value;
            ByteBuffer byteBuffer = codec.getOutputBuffer(index);
            Intrinsics.checkNotNull(byteBuffer);
            muxer.writeSample(trackIndex, byteBuffer, info);
            codec.releaseOutputBuffer(index, false);
            // Flag 4 is MediaCodec's end-of-stream bit. When it is set, the encoder's handler
            // receives message 2, and the frame is still reported and counted.
            if ((info.flags & 4) != 0) {
                encoder.handler.sendEmptyMessage(2);
            }
            encoder.onFrameEncoded.invoke();
            frameRef.value++;
            obj = Log.d("export", "codec output " + frameRef.value);
        } catch (Throwable t) {
            // Any throwable, including an interrupt during the wait, becomes a failure result.
            // Log.d's int return marks success, for which exceptionOrNull gives null.
            obj = ResultHelper.createFailure(t);
        }
        Throwable th = ResultKt2.exceptionOrNull(obj);
        if (th != null) {
            th.printStackTrace();
            encoder.onError.invoke(th);
        }
    }
}
