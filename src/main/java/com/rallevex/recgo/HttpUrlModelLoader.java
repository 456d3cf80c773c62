/*
 * Turns an ImageUrl model into load data whose UrlStreamFetcher reads that URL, using the timeout
 * from the load options. When a ClickHandler is given, its model cache makes equal URLs share the
 * first instance stored.
 */
package com.rallevex.recgo;

import java.util.ArrayDeque;

public final class HttpUrlModelLoader implements ModelLoaderContract {

    /**
     * Built from 2500 and this key string; load reads the timeout back from the options through
     * it.
     */
    public static final LoadOption TIMEOUT = LoadOption.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final ClickHandler cache;

    public HttpUrlModelLoader(ClickHandler cache) {
        this.cache = cache;
    }

    @Override
    public final boolean handles(Object obj) {
        ImageUrl url = (ImageUrl) obj;
        return true;
    }

    @Override
    public final ModelLoadData load(Object obj, int i, int i2, LoadOptions options) {
        ImageUrl url = (ImageUrl) obj;
        ClickHandler cache = this.cache;
        if (cache != null) {
            BoundedCache lruCache = (ModelLruCache) cache.modelCache;
            CacheKey key = CacheKey.of(url);
            Object cached = lruCache.get(key);
            // The lookup key goes straight back to the shared static pool, so access to the pool
            // is locked.
            ArrayDeque arrayDeque = CacheKey.pool;
            synchronized (arrayDeque) {
                arrayDeque.offer(key);
            }
            ImageUrl cachedUrl = (ImageUrl) cached;
            if (cachedUrl == null) {
                // A new key is made for the put, since the first one was already returned to the
                // pool.
                lruCache.put(CacheKey.of(url), url);
            } else {
                url = cachedUrl;
            }
        }
        int timeout = (Integer) options.get(TIMEOUT);
        return new ModelLoadData(url, new UrlStreamFetcher(url, timeout));
    }

}
