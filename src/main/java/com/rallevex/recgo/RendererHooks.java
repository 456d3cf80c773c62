package com.rallevex.recgo;

import androidx.media3.exoplayer.Renderer;

public abstract class RendererHooks {
    public static void onStopped(Renderer renderer) {
    }

    public static void reset(Renderer renderer) {
    }

    public static void onVolumeChanged(Renderer renderer, float f, float f2) {
    }

    /**
     * An enabled renderer that is ready or ended gets 1,000,000; every other case gets 10,000.
     */
    public static long getDurationUs(Renderer renderer, long j, long j2) {
        if (renderer.getState() == Renderer.STATE_ENABLED && (renderer.isReady() || renderer.isEnded())) {
            return 1000000L;
        }
        return 10000L;
    }
}
