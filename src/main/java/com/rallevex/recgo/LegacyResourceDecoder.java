/*
 * Decodes a ByteBuffer of WebP data into a drawable resource built on a WebpCodec. canProcess
 * decides first: it declines when DISABLE_ANIMATION is true and otherwise accepts only parsed
 * format code 6. process copies the bytes, picks a power-of-two sample size, and hands the image
 * and a frame decoder to the codec.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.WebpImage;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class LegacyResourceDecoder implements BlockProcessor {

    public static final DecodeOption DISABLE_ANIMATION =
            DecodeOption.of(
                    Boolean.FALSE,
                    "com.bumptech.glide.integration.webp.decoder.ByteBufferWebpDecoder.DisableAnimation");

    public final Context context;

    public final ActionManager pool;

    public LegacyResourceDecoder(
            Context context, BitmapPoolCache bitmapPool, ArrayPoolCache arrayPool) {
        // Keeps the application context rather than the caller's, so the decoder does not hold a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.pool = new ActionManager(arrayPool, 11, bitmapPool);
    }

    @Override
    public BlockData process(
            Object source, int width, int height, DecodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) source;

        int remaining = byteBuffer.remaining();
        byte[] dst = new byte[remaining];
        // Reading the remaining bytes moves the buffer's position to its limit; WebpImage.create
        // then parses this copy.
        byteBuffer.get(dst, 0, remaining);
        WebpImage webpImage = WebpImage.create(dst);


        int widthSampleSize = webpImage.getWidth() / width;
        int heightSampleSize = webpImage.getHeight() / height;
        // Takes the smaller of the two whole-number ratios, rounds it down to a power of two and
        // never goes below 1. A 1000x800 image for a 300x300 target gives 3 and 2, so 2; an image
        // smaller than the target gives 0, so 1.
        int sampleSize = Math.min(heightSampleSize, widthSampleSize);
        if (sampleSize != 0) {
            sampleSize = Integer.highestOneBit(sampleSize);
        }
        sampleSize = Math.max(1, sampleSize);
        Log.isLoggable("Utils", 2);


        FrameDisposal frameDisposal = (FrameDisposal) options.getOption(WebpCodec.FRAME_DISPOSAL);
        WebpFrameDecoder webpFrameDecoder =
                new WebpFrameDecoder(pool, webpImage, byteBuffer, sampleSize, frameDisposal);
        webpFrameDecoder.advanceFrame();
        Bitmap bitmap = webpFrameDecoder.getBitmap();
        return new DrawableResource(
                new LegacyResourceType(
                        new DrawableHolder(1,
                                new WebpCodec(Glide.get(context), webpFrameDecoder, width, height, bitmap))), 2);
    }

    @Override
    public boolean canProcess(Object source, DecodeOptions options)
            throws IOException {
        ByteBuffer source1 = (ByteBuffer) source;

        if ((Boolean) options.getOption(DISABLE_ANIMATION)) {
            return false;
        }

        // A null buffer maps to code 7, which fails the check below, so null sources are declined.
        int imageType = source1 == null ? 7 : DensityUtilsCopies.parseWebpFormat(new ByteBufferParser(3,
                source1));
        return imageType == 6;
    }
}
