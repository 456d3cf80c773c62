/*
 * Wraps an asynchronous H.264 MediaCodec whose callbacks run on the given handler. Output samples
 * are written to a muxer shared with another track, each written sample updates
 * presentationTimeUs, every output buffer notifies frameListener, and any failure goes to
 * errorListener. The muxer starts once two tracks are added, and until then every output callback
 * blocks the handler thread while it polls. codec.start is posted, so the caller can create the
 * input surface first.
 */
package com.rallevex.recgo;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

/**
 * H.264 encoder of an export: frames come in through its input surface, encoded samples go to the
 * shared muxer on the export thread's handler. The codec starts once the current message of that
 * thread is done, so the caller can take the input surface first. End of stream posts message 2
 * (publish the file) to the handler.
 */
public final class VideoEncoder extends MediaCodec.Callback {
    public MediaCodec codec;
    public final MediaMuxerWrapper muxer;
    public final Handler handler;
    public final ErrorCallback2 frameListener;
    public final Consumer<Throwable> errorListener;
    public int trackIndex = -1;
    public boolean started;
    public long presentationTimeUs;

    public VideoEncoder(MediaMuxerWrapper muxer, Handler handler, int width, int height, int bitRate,
                        ErrorCallback2 frameListener, Consumer<Throwable> errorListener) throws java.io.IOException {
        this.muxer = muxer;
        this.handler = handler;
        this.frameListener = frameListener;
        this.errorListener = errorListener;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // Surface input at 30 fps with a key frame every second, which is every 30 frames.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        // The callback is set before configure so the codec runs asynchronously, with its
        // callbacks delivered on handler.
        codec.setCallback(this, handler);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        handler.post(() -> {
            if (codec != null) {
                codec.start();
                started = true;
            }
        });
    }

    @Override
    public final void onInputBufferAvailable(MediaCodec codec, int index) {
        // Input comes from the surface, never from buffers.
    }

    @Override
    public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        try {
            // The track is added here or in onOutputFormatChanged, whichever runs first; the -1
            // check keeps it from being added twice.
            if (trackIndex == -1) {
                trackIndex = muxer.addTrack(codec.getOutputFormat());
            }
            // The muxer starts with the second track; until then the video waits, like the audio.
            if (muxer.trackCount == 2) {
                muxer.start();
            }
            // Polls every 20 ms; if the muxer stops first, the method returns without writing.
            while (!muxer.started) {
                if (muxer.stopped) {
                    return;
                }
                Thread.sleep(20L);
            }
            ByteBuffer buffer = codec.getOutputBuffer(index);
            boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
            // Codec config data is skipped, because the output format given to addTrack already
            // carries it.
            if (buffer != null && info.size > 0 && !config) {
                muxer.writeSample(trackIndex, buffer, info);
                presentationTimeUs = info.presentationTimeUs;
            }
            codec.releaseOutputBuffer(index, false);
            frameListener.invoke();
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // Message 2 is sent after the end-of-stream buffer has been released and counted.
                handler.sendEmptyMessage(2);
            }
        } catch (Throwable e) {
            errorListener.accept(e);
        }
    }

    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
        errorListener.accept(e);
    }

    @Override
    public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        if (trackIndex == -1) {
            trackIndex = muxer.addTrack(format);
        }
    }
}
