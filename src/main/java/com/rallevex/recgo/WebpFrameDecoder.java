/*
 * Renders frames of an animated WebP image for Glide, compositing each frame onto a full-image
 * canvas scaled down by a power-of-two sample size. Callers step with advanceFrame, fetch with
 * getBitmap and finish with recycle. getBitmap replays frames from the nearest cached or
 * self-contained earlier frame, honouring each frame's blend and dispose flags. It stores a copy
 * of each composed result in frameCache, so later requests can start from it. Output and scratch
 * bitmaps come from the pool held by bitmapPool.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;

import com.bumptech.glide.integration.webp.WebpFrame;
import com.bumptech.glide.integration.webp.WebpImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class WebpFrameDecoder implements BitmapProvider {
    public final ActionManager bitmapPool;
    public ByteBuffer buffer;
    public final Bitmap.Config config;
    /**
     * Index of the frame getBitmap renders. It starts at -1, so advanceFrame must run once before
     * the first getBitmap.
     */
    public int currentFrame;
    public final DecodeOptions decodeOptions;
    public final BitmapLruCache frameCache;
    public final FrameInfo[] frameInfos;
    public final int[] frameDurations;
    /**
     * Transparent fill with the SRC transfer mode: drawing a rectangle with it sets those pixels
     * to transparent instead of blending.
     */
    public final Paint paint;
    public final int sampleSize;
    public final int scaledHeight;
    public final int scaledWidth;
    public WebpImage webpImage;

    public WebpFrameDecoder(ActionManager bitmapPool, WebpImage webpImage, ByteBuffer buffer,  final int sampleSize, final DecodeOptions decodeOptions) {
        this.currentFrame = -1;
        this.config = Bitmap.Config.ARGB_8888;
        this.bitmapPool = bitmapPool;
        this.webpImage = webpImage;
        final int[] frameDurations = webpImage.getFrameDurations();

        this.frameDurations = frameDurations;
        this.frameInfos = new FrameInfo[webpImage.getFrameCount()];
        for (int index = 0; index < this.webpImage.getFrameCount(); index += 1) {
            this.frameInfos[index] = this.webpImage.getFrameInfo(index);
            if (Log.isLoggable("WebpDecoder", 3)) {
                this.frameInfos[index].toString();
            }
        }
        this.decodeOptions = decodeOptions;
        Paint paint = new Paint();
        paint.setColor(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        this.paint = paint;
        // Mode 4 sizes the cache to hold every frame; any other mode keeps up to 5 composed
        // frames.
        boolean cacheAllFrames = decodeOptions.mode == 4;
        final BitmapLruCache cache = new BitmapLruCache(this, cacheAllFrames ? this.webpImage.getFrameCount() : Math.max(5, 0));
        this.frameCache = cache;
        new ArrayList<>();
        if (sampleSize > 0) {
            // highestOneBit rounds down to a power of two: 6 becomes 4, and 1 stays 1.
            this.sampleSize = Integer.highestOneBit(sampleSize);
            // The read-only view has its own position, reset to 0, so this decoder does not move
            // or write the caller's buffer.
            this.buffer = buffer.asReadOnlyBuffer();
            ((Buffer) this.buffer).position(0);
            // Integer division truncates: a 1001 by 600 image at sample size 4 gives 250 by 150.
            this.scaledWidth = this.webpImage.getWidth() / this.sampleSize;
            this.scaledHeight = this.webpImage.getHeight() / this.sampleSize;
            return;
        }
        throw new IllegalArgumentException("Sample size must be >=0, not: " + sampleSize);
    }


    @Override
    public Bitmap getBitmap() {
        final int frameNum = this.currentFrame;
        final Bitmap result = ((ReusableBitmapPool) this.bitmapPool.pool).obtain(this.scaledWidth, this.scaledHeight, Bitmap.Config.ARGB_8888);
        result.eraseColor(0);
        if (Build.VERSION.SDK_INT >= 24) {
            result.setDensity(DisplayMetrics.DENSITY_DEVICE_STABLE);
        }
        final Canvas canvas = new Canvas(result);
        canvas.drawColor(0, PorterDuff.Mode.SRC);
        // Mode 1 skips the cache lookup, yet the composed result is still written to the cache
        // below.
        if (this.decodeOptions.mode != 1) {
            final LruCache cache = this.frameCache;
            final Bitmap cachedBitmap = (Bitmap) cache.get(frameNum);
            if (cachedBitmap != null) {
                Log.isLoggable("WebpDecoder", 3);
                cachedBitmap.setDensity(canvas.getDensity());
                canvas.drawBitmap(cachedBitmap, 0.0F, 0.0F, null);
                return result;
            }
        }
        int startFrame;
        // A key frame needs no earlier pixels, so composition starts at frameNum itself. Otherwise
        // the backward search finds the start.
        if (!isKeyFrame(frameNum)) {
            int i = frameNum - 1;
            startFrame = 0;
            //搜索最近的关键帧
            while (i >= 0) {
                FrameInfo frameInfo = this.frameInfos[i];
                // A full-canvas frame that disposes to background leaves a blank canvas, so
                // composition can start right after it with nothing drawn.
                if (!frameInfo.disposeBackground || !this.isFullFrame(frameInfo)) {
                    Bitmap cachedBitmap = (Bitmap) this.frameCache.get(i);
                    // With no usable cached copy, stop at frame i if it is a key frame, else step
                    // back; passing frame 0 leaves startFrame at 0.
                    if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                        if (this.isKeyFrame(i)) {
                            startFrame = i;
                            break;
                        }
                        --i;
                        continue;
                    }
                    cachedBitmap.setDensity(canvas.getDensity());
                    canvas.drawBitmap(cachedBitmap, 0.0F, 0.0F, null);
                    // The cached copy shows frame i as displayed, so its dispose step is applied
                    // here before later frames are drawn over it.
                    if (frameInfo.disposeBackground) {
                        this.clearFrameRegion(canvas, frameInfo);
                    }
                }
                startFrame = i + 1;
                break;
            }
        } else {
            startFrame = frameNum;
        }

        Log.isLoggable("WebpDecoder", 3);
        // 叠加每一帧到画布
        for (int i = startFrame; i < frameNum; ++i) {
            FrameInfo frameInfo = this.frameInfos[i];
            // A frame that does not blend replaces its rectangle, so that area is cleared to
            // transparent first.
            if (!frameInfo.blendPixels) {
                this.clearFrameRegion(canvas, frameInfo);
            }

            this.drawFrame(i, canvas);
            Log.isLoggable("WebpDecoder", 3);
            if (frameInfo.disposeBackground) {
                this.clearFrameRegion(canvas, frameInfo);
            }
        }
        FrameInfo frameInfo = this.frameInfos[frameNum];
        if (!frameInfo.blendPixels) {
            this.clearFrameRegion(canvas, frameInfo);
        }

        this.drawFrame(frameNum, canvas);
        Log.isLoggable("WebpDecoder", 3);
        // result goes to the caller, and a separate pooled copy replaces any earlier cache entry
        // for this frame.
        this.frameCache.remove(frameNum);
        final Bitmap secondResult = ((ReusableBitmapPool) this.bitmapPool.pool).obtain(result.getWidth(), result.getHeight(), result.getConfig());
        secondResult.eraseColor(0);
        secondResult.setDensity(result.getDensity());
        final Canvas secondCanvas = new Canvas(secondResult);
        secondCanvas.drawColor(0, PorterDuff.Mode.SRC);
        secondCanvas.drawBitmap(result, 0.0F, 0.0F, null);
        this.frameCache.put(frameNum, secondResult);
        return result;
    }

    public final void advanceFrame() {
        // Wraps to 0 after the last frame: with 3 frames the sequence is -1, 0, 1, 2, 0.
        this.currentFrame = (this.currentFrame + 1) % this.webpImage.getFrameCount();
    }

    public final void recycle() {
        // References are cleared after disposing, so any later call on this decoder fails on the
        // null image.
        this.webpImage.dispose();
        this.webpImage = null;
        this.frameCache.evictAll();
        this.buffer = null;
    }

    public final void clearFrameRegion(Canvas canvas, FrameInfo frameInfo) {
        // Integer division happens before the float conversion: offset 7 and width 10 at sample
        // size 2 clear x from 3 to 8.
        float left = frameInfo.xOffset / this.sampleSize;
        float top = frameInfo.yOffset / this.sampleSize;
        float right = (frameInfo.xOffset + frameInfo.width) / this.sampleSize;
        float bottom = (frameInfo.yOffset + frameInfo.height) / this.sampleSize;
        canvas.drawRect(left, top, right, bottom, this.paint);
    }

    public final boolean isFullFrame(FrameInfo frameInfo) {
        return frameInfo.xOffset == 0 && frameInfo.yOffset == 0 && frameInfo.width == this.webpImage.getWidth() && frameInfo.height == this.webpImage.getHeight();
    }

    /**
     * These frames can be drawn without any earlier frame: frame 0, a full-canvas frame that
     * overwrites instead of blending, or a frame whose predecessor covers the canvas and disposes
     * to background.
     */
    public final boolean isKeyFrame(int frameNumber) {
        if (frameNumber == 0) {
           return true;
        } else {
            FrameInfo frameInfo = this.frameInfos[frameNumber];
            FrameInfo prevFrameInfo = this.frameInfos[frameNumber - 1];
            return (!frameInfo.blendPixels && this.isFullFrame(frameInfo)) || prevFrameInfo.disposeBackground && this.isFullFrame(prevFrameInfo);
        }
    }

    public final void drawFrame(int frameNumber, final Canvas canvas) {
        FrameInfo frameInfo = this.frameInfos[frameNumber];
        int widthTmp = frameInfo.width / this.sampleSize;
        int heightTmp = frameInfo.height / this.sampleSize;
        int leftTmp = frameInfo.xOffset / this.sampleSize;
        int topTmp = frameInfo.yOffset / this.sampleSize;
        // A frame whose scaled width or height truncates to 0, such as width 1 at sample size 2,
        // is skipped entirely.
        if (widthTmp != 0 && heightTmp != 0) {
            WebpFrame webpFrame = this.webpImage.getFrame(frameNumber);

            // If rendering throws IllegalStateException or IllegalArgumentException, this frame is
            // left out and composition continues.
            try {
                Bitmap frameBitmap = ((ReusableBitmapPool) this.bitmapPool.pool).obtain(widthTmp, heightTmp, this.config);
                frameBitmap.eraseColor(0);
                frameBitmap.setDensity(canvas.getDensity());
                // The frame is decoded directly at the scaled size into a pooled scratch bitmap,
                // which is released after being drawn.
                webpFrame.renderFrame(widthTmp, heightTmp, frameBitmap);
                canvas.drawBitmap(frameBitmap, (float) leftTmp, (float) topTmp, null);
                ((ReusableBitmapPool) this.bitmapPool.pool).release(frameBitmap);

            } catch (IllegalStateException | IllegalArgumentException ignored) {

            } finally {
                // The native frame is disposed on every path, including when rendering throws.
                webpFrame.dispose();

            }
        }
    }
}
