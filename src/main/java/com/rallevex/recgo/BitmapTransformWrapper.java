/*
 * Lets a transformer that works on plain bitmaps be applied to a GIF frame resource. The
 * transformer runs on the resource's first frame. The wrapped transformer and its output bitmap
 * are then handed to the frame state, and the original resource is returned unchanged. Equality,
 * hash and cache-key digest all delegate to the wrapped transformer, so two wrappers around equal
 * transformers count as one transformation.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class BitmapTransformWrapper implements FrameTransformer {
    public final FrameTransformer wrapped;

    public BitmapTransformWrapper(FrameTransformer frameTransformer) {
        AppHelpers.requireNonNullWithMessage(frameTransformer, "Argument must not be null");
        this.wrapped = frameTransformer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapTransformWrapper) {
            return this.wrapped.equals(((BitmapTransformWrapper) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final DecodedResource transform(Context context, DecodedResource decodedResource, int i, int i2) {
        Bitmap bitmap;
        GifFrameResource gifFrameResource = (GifFrameResource) decodedResource.get();
        ArrayPoolCache arrayPoolCache = com.bumptech.glide.Glide.get(context).bitmapPool;
        bitmap = ((GifFrameState) gifFrameResource.state.frameLoader).firstFrame;
        BitmapResource bitmapResource = new BitmapResource(bitmap, arrayPoolCache);
        DecodedResource transform = this.wrapped.transform(context, bitmapResource, i, i2);
        // The wrapped transformer may return its input resource. The temporary bitmap resource is
        // recycled only when the result is a different resource.
        if (!bitmapResource.equals(transform)) {
            bitmapResource.recycle();
        }
        ((GifFrameState) gifFrameResource.state.frameLoader).setFrameTransformation(this.wrapped, (Bitmap) transform.get());
        return decodedResource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }
}
