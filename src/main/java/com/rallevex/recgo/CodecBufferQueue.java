/*
 * Collects MediaCodec asynchronous callbacks into queues for a consumer: available input buffer
 * indices, output buffer indices with their BufferInfo, output formats and the last codec error.
 * Every callback writes under lock. A format change is recorded in the output index queue as -2,
 * matching MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, with the format itself in outputFormats. A
 * reader therefore takes the next format for each -2 and the next BufferInfo for any other index.
 */
package com.rallevex.recgo;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.exoplayer2.util.IntArrayQueue;

import java.util.ArrayDeque;

public final class CodecBufferQueue extends MediaCodec.Callback {
    public Handler handler;
    public MediaFormat currentFormat;
    public MediaFormat pendingOutputFormat;
    public MediaCodec.CodecException codecError;
    public long pendingCount;
    public boolean shutDown;
    public IllegalStateException internalException;
    public final Object lock = new Object();
    public final HandlerThread handlerThread;
    public final IntArrayQueue inputBufferIndices;
    public final IntArrayQueue outputBufferIndices;
    public final ArrayDeque bufferInfos;
    public final ArrayDeque outputFormats;

    public CodecBufferQueue(HandlerThread handlerThread) {
        this.handlerThread = handlerThread;
        this.inputBufferIndices = new IntArrayQueue();
        this.outputBufferIndices = new IntArrayQueue();
        this.bufferInfos = new ArrayDeque<>();
        this.outputFormats = new ArrayDeque<>();
    }

    @Override
    public final void onError(MediaCodec mediaCodec, MediaCodec.CodecException codecException) {
        synchronized (this.lock) {
            this.codecError = codecException;
        }
    }

    @Override
    public final void onInputBufferAvailable(MediaCodec mediaCodec, int i) {
        synchronized (this.lock) {
            this.inputBufferIndices.add(i);
        }
    }

    @Override
    public final void onOutputBufferAvailable(MediaCodec mediaCodec, int i, MediaCodec.BufferInfo bufferInfo) {
        synchronized (this.lock) {
            // A format saved by clearQueues is re-queued ahead of the first buffer that follows,
            // so the consumer sees it again. For example, with pending format F, buffer 3 yields
            // indices [-2, 3], formats [F] and infos [info3].
            MediaFormat mediaFormat = this.pendingOutputFormat;
            if (mediaFormat != null) {
                this.outputBufferIndices.add(-2);
                this.outputFormats.add(mediaFormat);
                this.pendingOutputFormat = null;
            }
            this.outputBufferIndices.add(i);
            this.bufferInfos.add(bufferInfo);
        }
    }

    @Override
    public final void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        synchronized (this.lock) {
            // A newly reported format supersedes any format saved by clearQueues, so the pending
            // one is dropped rather than queued twice.
            this.outputBufferIndices.add(-2);
            this.outputFormats.add(mediaFormat);
            this.pendingOutputFormat = null;
        }
    }

    // Drops all queued buffers, keeping the last known output format to be re-sent
    public final void clearQueues() {
        ArrayDeque arrayDeque = this.outputFormats;
        if (!arrayDeque.isEmpty()) {
            this.pendingOutputFormat = (MediaFormat) arrayDeque.getLast();
        }
        IntArrayQueue intArrayQueue = this.inputBufferIndices;
        intArrayQueue.clear();
        IntArrayQueue intArrayQueue2 = this.outputBufferIndices;
        intArrayQueue2.clear();
        this.bufferInfos.clear();
        arrayDeque.clear();
        // The stored error is cleared along with the queues, so an error recorded before the reset
        // is not reported afterwards.
        this.codecError = null;
    }

    public final void setInternalException(IllegalStateException illegalStateException) {
        synchronized (this.lock) {
            this.internalException = illegalStateException;
        }
    }
}
