/*
 * Wraps a Drawable as a decoded resource whose handling depends on an integer kind: 0 for an
 * AnimatedDrawable, 1 for a plain Drawable, and 2 for a LegacyResourceType. get hands out a
 * per-caller drawable, getSize estimates the memory cost, initialize prepares the current bitmap
 * for drawing, and recycle stops the animation and returns bitmaps and buffers to their pools. The
 * kind must match the drawable's real class, because the casts in these methods would otherwise
 * throw ClassCastException.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements DecodedResource, Initializable {
    public final Drawable drawable;
    /**
     * Chooses the branch in each switch below. It is fixed at construction and never checked
     * against the drawable's class.
     */
    public final int kind;

    public DrawableResource(Drawable drawable, int kind) {
        this.kind = kind;
        AppHelpers.requireNonNullWithMessage(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void noOp() {
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // When the drawable has a constant state, each call builds a new Drawable from it, so
        // callers don't share one object's bounds or alpha. Without a constant state, the stored
        // object itself is returned.
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public final int getSize() {
        int byteCount;
        int frameSize;
        switch (this.kind) {
            // Animated cost is the decoder's buffer limit, plus its raw byte count, plus four
            // bytes per int pixel, plus the data's size field. For example, limit 1000, 500 raw
            // bytes, 100 pixels and size 200 give 1000+500+400+200=2100.
            case 0:
                AnimatedData data = (AnimatedData) ((AnimatedDrawable) this.drawable).state.data;
                FrameDecoder decoder = data.decoder;
                int bufferBytes = decoder.buffer.limit() + decoder.rawBytes.length;
                byteCount = decoder.pixels.length * 4 + bufferBytes;
                frameSize = data.size;
                break;
            case 1:
                Drawable drawable = this.drawable;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // Four bytes per pixel of intrinsic width times height, floored at 1. A 100×50
                // drawable gives 20000, one reporting -1×-1 gives 4, and a zero or negative
                // product gives 1.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            default:
                LegacyData legacyData = (LegacyData) ((LegacyResourceType) this.drawable).state.data;
                byteCount = legacyData.decoder.bitmapResource.getSizeInBytes();
                frameSize = legacyData.size;
                break;
        }
        return byteCount + frameSize;
    }

    @Override
    public void initialize() {
        // Calls prepareToDraw on the current bitmap so its drawing caches can be built before the
        // first draw.
        switch (this.kind) {
            case 0:
                ((AnimatedData) ((AnimatedDrawable) this.drawable).state.data).currentBitmap.prepareToDraw();
                return;
            case 2:
                ((LegacyData) ((LegacyResourceType) this.drawable).state.data).currentBitmap.prepareToDraw();
                return;
            // Kind 1, and any value other than 0 and 2, checks the runtime class instead. Only a
            // BitmapDrawable or AnimatedDrawable gets its bitmap prepared; anything else is left
            // alone.
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof AnimatedDrawable) {
                    ((AnimatedData) ((AnimatedDrawable) drawable).state.data).currentBitmap.prepareToDraw();
                }
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0: {
                // The drawable is stopped and flagged recycled before any of its frame data is
                // torn down.
                AnimatedDrawable animated = (AnimatedDrawable) this.drawable;
                animated.stop();
                animated.recycled = true;
                AnimatedData data = (AnimatedData) animated.state.data;
                FrameManager frameManager = data.frameManager;
                data.pending.clear();
                Bitmap bitmap = data.currentBitmap;
                // The bitmap goes back to the pool and the field is nulled, so a second recycle
                // call skips the release.
                if (bitmap != null) {
                    data.bitmapPool.release(bitmap);
                    data.currentBitmap = null;
                }
                data.loading = false;
                // Each of the three frame targets still held is cancelled through the frame
                // manager and cleared. Null slots are skipped.
                FrameTarget target1 = data.frameA;
                if (target1 != null) {
                    frameManager.cancel(target1);
                    data.frameA = null;
                }
                FrameTarget target2 = data.frameB;
                if (target2 != null) {
                    frameManager.cancel(target2);
                    data.frameB = null;
                }
                FrameTarget target3 = data.frameC;
                if (target3 != null) {
                    frameManager.cancel(target3);
                    data.frameC = null;
                }
                // The decoder's raw bytes, pixels and scratch arrays go to the pool's bitmapPool
                // cache, and its bitmap goes to the arrayPool cache. The other buffers are just
                // dropped.
                FrameDecoder decoder = data.decoder;
                ActionManager pool = decoder.pool;
                decoder.tempBuffer = null;
                byte[] rawBytes = decoder.rawBytes;
                if (rawBytes != null) {
                    // If there is no cache, the array is not pooled and is only released with the
                    // decoder.
                    BitmapPoolCache cache = (BitmapPoolCache) pool.bitmapPool;
                    if (cache != null) {
                        cache.put(rawBytes);
                    }
                }
                int[] pixels = decoder.pixels;
                if (pixels != null) {
                    BitmapPoolCache cache = (BitmapPoolCache) pool.bitmapPool;
                    if (cache != null) {
                        cache.put(pixels);
                    }
                }
                Bitmap decodedBitmap = decoder.bitmap;
                if (decodedBitmap != null) {
                    ((ArrayPoolCache) pool.arrayPool).put(decodedBitmap);
                }
                decoder.bitmap = null;
                decoder.buffer = null;
                decoder.workBuffer = null;
                byte[] scratch = decoder.scratch;
                if (scratch != null) {
                    BitmapPoolCache cache = (BitmapPoolCache) pool.bitmapPool;
                    if (cache != null) {
                        cache.put(scratch);
                    }
                }
                // destroyed is set only after every resource above has been released.
                data.destroyed = true;
                return;
            }
            // Kind 1 releases nothing.
            case 1:
                break;
            default: {
                // This mirrors the kind 0 teardown for the legacy type, except that the decoder
                // cleans itself up through its own recycle call.
                LegacyResourceType legacy = (LegacyResourceType) this.drawable;
                legacy.stop();
                legacy.recycled = true;
                LegacyData legacyData = (LegacyData) legacy.state.data;
                FrameManager frameManager = legacyData.frameManager;
                legacyData.pending.clear();
                Bitmap bitmap = legacyData.currentBitmap;
                if (bitmap != null) {
                    legacyData.bitmapPool.release(bitmap);
                    legacyData.currentBitmap = null;
                }
                legacyData.loading = false;
                LegacyFrameTarget target1 = legacyData.frameA;
                if (target1 != null) {
                    frameManager.cancel(target1);
                    legacyData.frameA = null;
                }
                LegacyFrameTarget target2 = legacyData.frameB;
                if (target2 != null) {
                    frameManager.cancel(target2);
                    legacyData.frameB = null;
                }
                LegacyFrameTarget target3 = legacyData.frameC;
                if (target3 != null) {
                    frameManager.cancel(target3);
                    legacyData.frameC = null;
                }
                legacyData.decoder.recycle();
                legacyData.destroyed = true;
                break;
            }
        }
    }

    @Override
    public final Class getResourceClass() {
        // Kind 1 reports the drawable's runtime class. The other kinds report the fixed class that
        // the casts above expect.
        switch (this.kind) {
            case 0:
                return AnimatedDrawable.class;
            case 1:
                return this.drawable.getClass();
            default:
                return LegacyResourceType.class;
        }
    }
}
