/*
 * Runnable that defers one of three static dispatcher calls, each given the stored target and
 * position; eventType chooses which call runs.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class EventDispatchRunnable2 implements Runnable {
    public final int eventType;
    public final Object target;
    public final long position;

    public EventDispatchRunnable2(Object target, long position, int eventType) {
        this.eventType = eventType;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        // target must match the type its branch casts to, or run throws ClassCastException; any
        // eventType other than 0 or 1 goes to PreloadMediaSource.
        switch (eventType) {
            case 0:
                AudioRendererEventListener.EventDispatcher.Ä((AudioRendererEventListener.EventDispatcher) target, position);
                return;
            case 1:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.À((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, position);
                return;
            default:
                PreloadMediaSource.Ä((PreloadMediaSource) target, position);
        }
    }
}
