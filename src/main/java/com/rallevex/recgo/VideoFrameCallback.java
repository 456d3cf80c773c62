/*
 * Completes one frame request: removes the request from the cache's pending set under that set's
 * lock, then stores the frame under the requested time, not the frame's own.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;

/** Receives one decoded video frame for ClipThumbnailCache at the time it was asked for. */
public final class VideoFrameCallback {
    public final ClipThumbnailCache cache;
    public final long time;

    public VideoFrameCallback(ClipThumbnailCache cache, long time) {
        this.cache = cache;
        this.time = time;
    }

    public final void onFrame(FrameRequest request, Bitmap frame) {
        synchronized (cache.pendingRequests) {
            cache.pendingRequests.remove(request);
        }
        cache.bitmapCache.store(time, frame);
    }
}
