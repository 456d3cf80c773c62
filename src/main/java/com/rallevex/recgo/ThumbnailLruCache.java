/*
 * An LruCache of at most 64 frames keyed by time, counted per entry because sizeOf is not
 * overridden. store also adds the time to the owner's shared set and notifies its listener.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

/** The thumbnails of one clip by time, the most recently used 64 kept. */
public final class ThumbnailLruCache extends LruCache<Long, Bitmap> {
    public final ClipThumbnailCache owner;

    public ThumbnailLruCache(ClipThumbnailCache owner) {
        super(64);
        this.owner = owner;
    }

    /**
     * Keeps a loaded frame, records its time among the loaded ones (getFrameAt falls back to the
     * nearest of them) and tells the owner's listener on the main thread, so the timeline redraws.
     * A null frame (unreadable source) is dropped.
     */
    public final void store(long time, Bitmap frame) {
        if (frame == null) {
            return;
        }
        put(time, frame);
        // The set belongs to the owner and is shared, so additions are made under its lock.
        synchronized (owner.requestedTimes) {
            owner.requestedTimes.add(time);
        }
        Provider3 listener = owner.listener;
        if (listener != null) {
            // A main-looper Handler posts the listener, so it runs on the UI thread even when
            // store is called from a loader thread.
            new Handler(Looper.getMainLooper()).post(listener::invoke);
        }
    }
}
