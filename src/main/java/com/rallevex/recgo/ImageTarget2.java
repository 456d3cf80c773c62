/*
 * Image-load target that stores the loaded resource in BitmapCache under cacheKey and only then
 * calls onLoaded, so the cache already holds it. The resource must be a Bitmap or the cast throws;
 * a failed load does nothing.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class ImageTarget2 extends ImageTarget {
  public final int cacheKey;
  public final FrameTicker onLoaded;

  public ImageTarget2(int key, FrameTicker onLoaded) {
    this.cacheKey = key;
    this.onLoaded = onLoaded;
  }

  @Override
  public final void onLoadFailed(Drawable errorDrawable) {}

  @Override
  public final void onResourceReady(Object resource) {
    Bitmap bitmap = (Bitmap) resource;
    BitmapCache.bitmaps.put(this.cacheKey, bitmap);
    this.onLoaded.invoke();
  }
}
