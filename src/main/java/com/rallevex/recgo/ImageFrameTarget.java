/*
 * Glide delivers the decoded bitmap to onResourceReady, which stores it under the fixed time in
 * the cache's bitmapCache. One target fills one time slot.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide target that puts an image clip's picture into its ClipThumbnailCache at the given time. */
public final class ImageFrameTarget extends CustomTarget<Bitmap> {
    public final ClipThumbnailCache cache;
    public final long time;

    public ImageFrameTarget(ClipThumbnailCache cache, long time) {
        this.cache = cache;
        this.time = time;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A later load for the same time calls store again with the new bitmap.
        cache.bitmapCache.store(time, resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
