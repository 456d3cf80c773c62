/*
 * Runnable that carries a Media3 video event dispatcher and decoder counters so one call can be
 * made later on whichever thread runs it. Kind 0 calls the static Ä with both values, and any
 * other kind calls Ã.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderEventNotifier implements Runnable {
    /**
     * Fixed at construction; only 0 is told apart from every other value.
     */
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DecoderEventNotifier(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> VideoRendererEventListener.EventDispatcher.Ä(
                this.dispatcher, this.counters
            );
            default -> VideoRendererEventListener.EventDispatcher.Ã(
                this.dispatcher, this.counters
            );
        }
    }
}
