/*
 * A single-method source of a Bitmap, supplied by implementers through getBitmap.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap getBitmap();
}
