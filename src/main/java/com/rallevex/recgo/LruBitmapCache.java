/*
 * An LruCache whose unit is bytes: sizeOf reports each bitmap's byte count, so maxBytes caps the
 * total bitmap memory and the least recently used entries are evicted beyond it.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Memory cache of thumbnails whose size is counted in bytes of bitmap data. */
public final class LruBitmapCache extends LruCache<String, Bitmap> {
    public LruBitmapCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
