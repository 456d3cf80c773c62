/*
 * Runnable that calls one VideoSink.Listener callback chosen by kind: 0 reports a dropped frame, 1
 * the first rendered frame, and any other kind a frame available for rendering.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.video.VideoSink;

public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final VideoSink.Listener listener;

    public ListenerNotifier(VideoSink.Listener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> listener.onFrameDropped();
            case 1 -> listener.onFirstFrameRendered();
            default -> listener.onFrameAvailableForRendering();
        }
    }
}
