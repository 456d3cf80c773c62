/*
 * A provider whose product depends on kind: 1 returns the recorder's media projection through the
 * holder, 0 starts and returns a new HandlerThread, and any other kind throws
 * IllegalStateException.
 */
package com.rallevex.recgo;

import android.os.HandlerThread;

/**
 * Builds the worker of a screenshot (kind 0): a started thread on which the image is saved, off
 * the main thread; kind 1 gives the screenshot's projection.
 */
public final class CaptureWorkerFactory implements Provider3 {
    public final int kind;
    public final Object holder;

    public CaptureWorkerFactory(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // kind 1: the screenshot's projection, from the consent the recorder keeps (null without one)
        if (kind == 1) {
            return ((RecordController) ((RecordingSession) holder).state).getMediaProjection(false);
        }
        if (kind != 0) {
            throw new IllegalStateException("CaptureWorkerFactory kind " + kind + " builds nothing");
        }
        // Every call creates and starts a new thread, which keeps running until someone quits it.
        HandlerThread thread = new HandlerThread("Recgo-screenshot");
        thread.start();
        return thread;
    }
}
