/*
 * Carries what one frame load needs, fixed at construction: which source, at what time in
 * microseconds, at what size, and whom to call back.
 */
package com.rallevex.recgo;

import com.rallevex.player.model.MediaSource;

/** One pending video-frame load of ClipProvider; a cancelled request delivers nothing. */
public final class FrameRequest {
    public final MediaSource source;
    public final long timeUs;
    public final int width;
    public final int height;
    public final VideoFrameCallback callback;
    /**
     * Volatile, so a cancel set on one thread is seen by the loading thread.
     */
    public volatile boolean cancelled;

    public FrameRequest(MediaSource source, long timeUs, int width, int height, VideoFrameCallback callback) {
        this.source = source;
        this.timeUs = timeUs;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }
}
