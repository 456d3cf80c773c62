/*
 * Queues each thumbnail request on a single-thread executor, so frames are decoded one at a time
 * in the order they were asked for, and returns the FrameRequest at once so the caller can cancel
 * it. Cancellation is checked before decoding, to skip the work, and again after, to drop the
 * result. The callback runs on the executor thread, not the main thread.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.rallevex.player.model.MediaSource;
import com.rallevex.player.model.SourceType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the timeline's video thumbnails: each request decodes the frame nearest to its time
 * (microseconds) on one background thread, scaled to the requested size, and hands it to the
 * request's callback unless the request was cancelled meanwhile.
 */
public final class ClipProvider {
    /**
     * One shared instance keeps all thumbnail decoding on the same thread.
     */
    public static final ClipProvider INSTANCE = new ClipProvider();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final FrameRequest loadFrame(MediaSource source, long timeUs, int width, int height, VideoFrameCallback callback) {
        FrameRequest request = new FrameRequest(source, timeUs, width, height, callback);
        executor.execute(() -> {
            if (request.cancelled) {
                return;
            }
            Bitmap frame = decodeFrame(request);
            if (!request.cancelled) {
                callback.onFrame(request, frame);
            }
        });
        return request;
    }

    /** Null when the source cannot be read or has no frame at that time. */
    public final Bitmap decodeFrame(FrameRequest request) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String uri = request.source.getUri();
            // A content-provider URI is opened with a Context taken from the callback's cache; any
            // other source is opened by its string.
            if (request.source.getType() == SourceType.CONTENT_PROVIDER) {
                retriever.setDataSource(request.callback.cache.context, Uri.parse(uri));
            } else {
                retriever.setDataSource(uri);
            }
            // OPTION_CLOSEST_SYNC returns the nearest sync frame, which may lie some way from
            // timeUs.
            Bitmap frame = retriever.getFrameAtTime(request.timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null || request.width <= 0 || request.height <= 0) {
                return frame;
            }
            // Scaled to cover the square cell, keeping the aspect ratio.
            float scale = Math.max(request.width / (float) frame.getWidth(), request.height / (float) frame.getHeight());
            int w = Math.max(1, Math.round(frame.getWidth() * scale));
            int h = Math.max(1, Math.round(frame.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(frame, w, h, true);
            // createScaledBitmap can return the same bitmap when the size is unchanged; recycling
            // it then would destroy the result.
            if (scaled != frame) {
                frame.recycle();
            }
            return scaled;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // release may throw too; catching it keeps the frame or null already chosen as the
            // result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
