package com.rallevex.recgo;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Posts a decoder-counters event to the dispatcher.
 */
public final class VideoEventRunnable implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;
    public final int kind;

    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher videoDispatcher, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.dispatcher = videoDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.Â(this.dispatcher, this.counters);
                return;
            // Kind 0 takes its own branch; every other kind falls to this one.
            default:
                VideoRendererEventListener.EventDispatcher.Æ(this.dispatcher, this.counters);
                return;
        }
    }
}
