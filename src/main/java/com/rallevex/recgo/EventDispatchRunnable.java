/*
 * Carries a dispatcher, a frame count and an elapsed time into a Runnable that later forwards them
 * to one of two static methods of the dispatcher type.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class EventDispatchRunnable implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final long elapsedMs;
    public final int frameCount;
    public final int mode;

    /**
     * The int-then-long parameter order selects mode 0, which run sends to À.
     */
    public EventDispatchRunnable(VideoRendererEventListener.EventDispatcher dispatcher, int frameCount, long elapsedMs) {
        this.mode = 0;
        this.dispatcher = dispatcher;
        this.frameCount = frameCount;
        this.elapsedMs = elapsedMs;
    }

    /**
     * The long-then-int order selects mode 1, which run sends to Ä; both calls pass frameCount
     * before elapsedMs.
     */
    public EventDispatchRunnable(VideoRendererEventListener.EventDispatcher dispatcher, long elapsedMs, int frameCount) {
        this.mode = 1;
        this.dispatcher = dispatcher;
        this.elapsedMs = elapsedMs;
        this.frameCount = frameCount;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                VideoRendererEventListener.EventDispatcher.À(this.dispatcher, this.frameCount, this.elapsedMs);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.Ä(this.dispatcher, this.frameCount, this.elapsedMs);
                return;
        }
    }
}
