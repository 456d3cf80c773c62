/*
 * Wraps one decoded resource whose type is set by kind: 0 an AnimatedImageDrawable, 1 a byte
 * array, 2 a File, any other value a Bitmap. Each method switches on kind to report the class,
 * estimate the size in bytes, release the resource or return it.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.util.Util;

import java.io.File;

public final class ResourceWrapper implements DecodedResource {

    public final int kind;
    public final Object data;

    /**
     * Unlike the other two constructors, this one neither checks data for null nor matches it to
     * kind; a mismatch surfaces later as ClassCastException.
     */
    public ResourceWrapper(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    public ResourceWrapper(byte[] bytes) {
        this.kind = 1;
        AppHelpers.requireNonNullWithMessage(bytes, "Argument must not be null");
        this.data = bytes;
    }

    public ResourceWrapper(File file) {
        this.kind = 2;
        AppHelpers.requireNonNullWithMessage(file, "Argument must not be null");
        this.data = file;
    }

    // Unused no-op hooks.
    private void releaseBytes() {
    }

    private void releaseFile() {
    }

    private void releaseBitmap() {
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                // Kind 0 reports the general Drawable class, not AnimatedImageDrawable.
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                return ((File) this.data).getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                // Counts two ARGB_8888 frames at 4 bytes per pixel: a 100 by 50 drawable gives
                // 100*50*2*4 = 40000.
                return ((AnimatedImageDrawable) this.data).getIntrinsicWidth() * ((AnimatedImageDrawable) this.data).getIntrinsicHeight() * 2 * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
            case 1:
                return ((byte[]) this.data).length;
            case 2:
                // A File counts as size 1 whatever its length.
                return 1;
            default:
                return Util.getBitmapByteSize((Bitmap) this.data);
        }
    }

    @Override
    public final void recycle() {
        // Only kind 0 frees anything, stopping the animation and dropping its callbacks.
        switch (this.kind) {
            case 0:
                ((AnimatedImageDrawable) this.data).stop();
                ((AnimatedImageDrawable) this.data).clearAnimationCallbacks();
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (AnimatedImageDrawable) this.data;
            case 1:
                return (byte[]) this.data;
            case 2:
                return (File) this.data;
            default:
                return (Bitmap) this.data;
        }
    }
}
