/*
 * Supplies thumbnail bitmaps of one clip at given times. getFrameAt first looks in bitmapCache,
 * using key 0 for image clips. On a miss it starts a load through requestFrame and falls back to
 * the cached bitmap at the requested time nearest the one asked for. requestFrame sends image
 * clips through Glide to an ImageFrameTarget, and sends video clips through frameLoader with a
 * VideoFrameCallback. Returned video requests are kept in pendingRequests so cancelPendingRequests
 * can flag and drop them. requestedTimes and pendingRequests are each guarded by synchronizing on
 * the collection itself.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;

import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public final class ClipThumbnailCache {
    /**
     * Edge length in pixels, passed as both width and height for every requested frame.
     */
    public final int size;
    public final ClipProvider frameLoader;
    public final Context context;
    public final Clip clip;
    public final Provider3 listener;
    public final ThumbnailLruCache bitmapCache;
    public final HashSet requestedTimes;
    public final LinkedList pendingRequests;
    public long lastRequestedTime;
    public final String tag;
    public boolean paused;
    public long pendingTime;

    public ClipThumbnailCache(Context context, ClipProvider frameLoader, Clip sdkClip, int i, Provider3 listener) {
        Intrinsics.checkNotNullParameter(frameLoader, "frameLoader");
        Intrinsics.checkNotNullParameter(sdkClip, "clip");
        this.context = context;
        this.frameLoader = frameLoader;
        this.clip = sdkClip;
        this.size = i;
        this.listener = listener;
        this.tag = ClipThumbnailCache.class.getSimpleName();
        this.requestedTimes = new HashSet();
        this.bitmapCache = new ThumbnailLruCache(this);
        this.pendingRequests = new LinkedList();
        this.lastRequestedTime = -1;
    }

    public final void cancelPendingRequests() {
        // requestFrame takes the same lock when adding, so no request can slip in between the
        // flagging loop and clear.
        synchronized (this.pendingRequests) {
            Iterator it = this.pendingRequests.iterator();
            while (it.hasNext()) {
                ((FrameRequest) it.next()).cancelled = true;
            }
            this.pendingRequests.clear();
        }
    }

    public final void requestFrame(long time) throws NoSuchAlgorithmException {
        // Image clips bypass the paused flag and frameLoader: Glide decodes the media URI, scales
        // to size by size with a center crop, and delivers the result to an ImageFrameTarget tied
        // to this time.
        if (this.clip.getType() == ClipType.IMAGE) {
            com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> subscribedRequest = com.bumptech.glide.Glide.with(this.context).asBitmap().load(this.clip.getMediaSource().getUri());
            int i = this.size;
            com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> options = subscribedRequest.override(i, i).centerCrop();
            options.into(new ImageFrameTarget(this, time));
            return;
        }
        if (this.paused) {
            return;
        }
        // A null request is not tracked, so it can never be cancelled through this cache.
        FrameRequest request = this.frameLoader.loadFrame(this.clip.getMediaSource(), time, this.size, this.size, new VideoFrameCallback(this, time));
        if (request != null) {
            synchronized (this.pendingRequests) {
                this.pendingRequests.add(request);
            }
        }
    }

    public final Bitmap getFrameAt(long time) {
        try {
            long frameTime = time;
            // An image clip has a single frame, so every time maps to cache key 0.
            if (this.clip.getType() == ClipType.IMAGE) {
                frameTime = 0;
            }
            Bitmap bitmap = (Bitmap) this.bitmapCache.get(Long.valueOf(frameTime));
            if (bitmap != null) {
                return bitmap;
            }
            // The lookup does not wait for this load; it answers below with whatever is cached for
            // the nearest requested time.
            requestFrame(frameTime);
            long nearestTime = 0;
            synchronized (this.requestedTimes) {
                Iterator it = this.requestedTimes.iterator();
                long nearestDistance = Long.MAX_VALUE;
                // Strict less-than keeps the first candidate on ties. Example: requested {0, 1000,
                // 2000} and time 1400 give distances 1400, 400, 600, so 1000 wins. With no
                // requested times the key stays 0, and the result is null if that key is not
                // cached.
                while (it.hasNext()) {
                    long candidate = ((Number) it.next()).longValue();
                    if (Math.abs(candidate - time) < nearestDistance) {
                        nearestTime = candidate;
                        nearestDistance = Math.abs(candidate - time);
                    }
                }
            }
            return (Bitmap) this.bitmapCache.get(Long.valueOf(nearestTime));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
