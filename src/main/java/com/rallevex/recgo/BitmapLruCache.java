/*
 * Bitmap LRU cache that serves two owners, chosen by constructor: a ClipThumbnailCache with a
 * fixed capacity of 30, or a WebpFrameDecoder with a size the caller gives. The kind field sends
 * each eviction callback to the right owner.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache {
    public final int kind;
    public final Object owner;

    public BitmapLruCache(ClipThumbnailCache clipThumbnailCache) {
        // sizeOf is not overridden here, so LruCache counts entries and 30 means 30 bitmaps.
        super(30);
        this.kind = 0;
        this.owner = clipThumbnailCache;
    }

    public BitmapLruCache(WebpFrameDecoder webpFrameDecoder, int i) {
        super(i);
        this.kind = 1;
        this.owner = webpFrameDecoder;
    }

    @Override // android.util.LruCache
    public final void entryRemoved(boolean z, Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                long longValue = ((Number) obj).longValue();
                Bitmap bitmap = (Bitmap) obj2;
                Bitmap bitmap2 = (Bitmap) obj3;
                ClipThumbnailCache clipThumbnailCache = (ClipThumbnailCache) this.owner;
                // Whenever an entry leaves, its key is removed from the owner's requestedTimes
                // under that set's own lock, which keeps the two collections in step.
                synchronized (clipThumbnailCache.requestedTimes) {
                    clipThumbnailCache.requestedTimes.remove(longValue);
                }
                return;
            default:
                Integer num = (Integer) obj;
                Bitmap bitmap3 = (Bitmap) obj2;
                Bitmap bitmap4 = (Bitmap) obj3;
                if (bitmap3 == null) {
                    return;
                }
                ((ArrayPoolCache) ((WebpFrameDecoder) this.owner).bitmapPool.pool).put(bitmap3);
                return;
        }
    }
}
