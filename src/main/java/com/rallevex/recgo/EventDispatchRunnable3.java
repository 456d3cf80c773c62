/*
 * Runnable that stores a target, an index and two long values, and on run passes them to one of
 * three static dispatcher methods chosen by type. Type 0 uses the ExoPlayer2 audio renderer
 * dispatcher, type 1 the media3 one, and any other value the bandwidth meter dispatcher.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class EventDispatchRunnable3 implements Runnable {

    public final int type;
    public final Object target;
    public final int index;
    public final long startMs;
    public final long endMs;

    /**
     * type comes last in the parameter list but selects the branch in run.
     */
    public EventDispatchRunnable3(Object target, int index, long startMs, long endMs, int type) {
        this.type = type;
        this.target = target;
        this.index = index;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The target is cast to the type that matches the branch, so a mismatched target
                // throws ClassCastException.
                AudioRendererEventListener.EventDispatcher.Å((AudioRendererEventListener.EventDispatcher) target, index, startMs, endMs);
                break;
            case 1:
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.Á((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) target, index, startMs, endMs);
                break;
            // Every type other than 0 and 1 lands here.
            default:
                BandwidthMeter.EventListener.EventDispatcher.À((com.google.android.exoplayer2.upstream.uc0) target, index, startMs, endMs);
        }
    }
}
