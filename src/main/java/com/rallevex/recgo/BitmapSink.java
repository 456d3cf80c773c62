/*
 * Each bitmap arrives with its own listener; release ends the sink's use, after which it takes no
 * more bitmaps.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;

/** Takes bitmaps to draw and is released when done. */
public interface BitmapSink {
    void drawBitmap(Bitmap bitmap, BitmapListener listener);

    void release();
}
