/*
 * Runs metadata work on its own handler thread. The constructor starts the thread, wraps its
 * looper in a handler from the given clock that sends messages to a MetadataHandlerCallback tied
 * to this instance, and creates the pending result holder.
 */
package com.rallevex.recgo;

import android.os.HandlerThread;

import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.HandlerWrapper;

public final class MetadataRetriever {

    public final MediaSourceFactory mediaSourceFactory;

    public final HandlerThread mediaSourceThread;

    public final HandlerWrapper mediaSourceHandler;

    public final LicenseCallback pendingResult;

    public MetadataRetriever(MediaSourceFactory mediaSourceFactory, Clock clock) {
        this.mediaSourceFactory = mediaSourceFactory;
        HandlerThread handlerThread = new HandlerThread("ExoPlayer:MetadataRetriever");
        this.mediaSourceThread = handlerThread;
        // The thread has to be started before getLooper, which returns null while the thread is
        // not alive.
        handlerThread.start();
        this.mediaSourceHandler = clock.createHandler(handlerThread.getLooper(), new MetadataHandlerCallback(this));
        this.pendingResult = new LicenseCallback();
    }
}
