/*
 * Wraps a deferred report of an exception to an ExoPlayer audio renderer event dispatcher, keeping
 * the dispatcher, the exception and a kind code until run() passes them on.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioErrorNotifier implements Runnable {
    public final Exception error;
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;

    public AudioErrorNotifier(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public final void run() {
        // Kind 0 routes the error through EventDispatcher.Á; every other value, negative ones
        // included, goes to EventDispatcher.Ç.
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.Á(dispatcher, error);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.Ç(dispatcher, error);
                break;
        }
    }
}
