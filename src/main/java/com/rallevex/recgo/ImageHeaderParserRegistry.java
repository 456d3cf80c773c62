/*
 * Decodes a WebP byte buffer into a bitmap of its first frame, downsampled by a power of two
 * toward the requested width and height, using a frame cache built from the given pools.
 */
package com.rallevex.recgo;

import android.util.Log;

import com.bumptech.glide.integration.webp.WebpImage;

import java.nio.ByteBuffer;

public final class ImageHeaderParserRegistry {

    public static final Option DISABLE_BITMAP = Option.À(Boolean.FALSE, "com.bumptech.glide.integration.webp.decoder.AnimatedWebpBitmapDecoder.DisableBitmap");

    public final ArrayPoolCache arrayPool;
    public final BitmapPoolCache bitmapPool;
    public final ActionManager frameCache;

    public ImageHeaderParserRegistry(ArrayPoolCache arrayPoolCache, BitmapPoolCache bitmapPoolCache) {
        this.bitmapPool = bitmapPoolCache;
        this.arrayPool = arrayPoolCache;
        this.frameCache = new ActionManager(bitmapPoolCache, 11, arrayPoolCache);
    }

    public final BitmapResource decode(ByteBuffer buffer, int i, int i2) {
        // Copying the buffer's remaining bytes moves its position to the limit.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes, 0, bytes.length);
        WebpImage create = WebpImage.create(bytes);
        // Here i is the target width and i2 the target height; a zero target throws
        // ArithmeticException.
        int sampleSize = Math.min(create.getHeight() / i2, create.getWidth() / i);

        if (sampleSize == 0) {
            sampleSize = Integer.MIN_VALUE;
        } else {
            // Rounds down to a power of two: 1000x800 into 200x150 gives min(5, 5) = 5, which
            // becomes 4. An image smaller than the target gives 0, which ends as 1 after the max.
            sampleSize = Integer.highestOneBit(sampleSize);
        }
        sampleSize = Math.max(1, sampleSize);
        Log.isLoggable("Utils", 2);
        WebpFrameDecoder decoder = new WebpFrameDecoder(frameCache, create, buffer, sampleSize, FrameCachePolicy.DEFAULT);
        try {
            decoder.advanceFrame();
            return BitmapResource.obtain(decoder.getBitmap(), bitmapPool);
        } finally {
            // Runs on success and on failure, so the decoder is released either way.
            decoder.recycle();
        }
    }
}
