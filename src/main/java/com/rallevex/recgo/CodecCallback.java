/*
 * Bridges MediaCodec's asynchronous callbacks to an encoder that pulls input slots itself. The
 * callback thread appends free input indexes that nextInputIndex drains oldest first. It keeps the
 * latest output format to pass along with each output buffer. On error it sets stopped, so later
 * polls report failure instead of looking empty.
 */
package com.rallevex.recgo;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * MediaEncoder's asynchronous codec callback: free input slots wait in inputQueue until a buffer
 * is queued; each output buffer goes to outputHandler (codec, index, info, format) and is then
 * released; codec errors go to eventHandler.
 */
public final class CodecCallback extends MediaCodec.Callback {
    public boolean started;
    /** Set when the codec failed; input indexes then read -999. */
    public volatile boolean stopped;
    public ValueCallback3 eventHandler;
    public ClipDropListener outputHandler;
    public final ConcurrentLinkedDeque<Integer> inputQueue = new ConcurrentLinkedDeque<>();
    /**
     * Null until onOutputFormatChanged first runs, so outputHandler can receive null for buffers
     * that arrive earlier.
     */
    public volatile MediaFormat outputFormat;

    /** A free input slot, -1 when none is free yet, -999 when the codec has failed. */
    public final int nextInputIndex() {
        // The failure check comes first, so slots still queued after an error are never handed
        // out.
        if (stopped) {
            return -999;
        }
        Integer index = inputQueue.poll();
        return index != null ? index : -1;
    }

    @Override
    public final void onInputBufferAvailable(MediaCodec codec, int index) {
        inputQueue.add(index);
    }

    @Override
    public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        ClipDropListener handler = outputHandler;
        try {
            if (handler != null) {
                handler.invoke(codec, index, info, outputFormat);
            }
        } finally {
            // Released in finally so a throwing handler cannot keep the buffer from the codec;
            // false means nothing is rendered to a surface.
            codec.releaseOutputBuffer(index, false);
        }
    }

    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
        // Set before the handler runs, so a poll made from inside the handler already returns
        // -999.
        stopped = true;
        ValueCallback3 handler = eventHandler;
        if (handler != null) {
            handler.invoke(e);
        }
    }

    @Override
    public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        outputFormat = format;
    }
}
