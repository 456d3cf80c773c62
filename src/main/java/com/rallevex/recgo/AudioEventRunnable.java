/*
 * Defers one audio renderer event to whichever thread runs it: kind picks which of two static
 * EventDispatcher helpers receives the stored dispatcher and decoder counters.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher;

/** {@link Runnable} that notifies {@link AudioRendererEventListener}s of renderer events. */
public final class AudioEventRunnable implements Runnable {
    public final int kind; // 0: Â, 其他: Ã
    public final EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioEventRunnable(EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters   = counters;
    }

    @Override
    public final void run() {
        // Kind 0 calls Â; every other value calls Ã, so a kind of 5 behaves like 1.
        if (kind == 0) {
            EventDispatcher.Â(dispatcher, counters);
        } else {
            EventDispatcher.Ã(dispatcher, counters);
        }
    }
}
