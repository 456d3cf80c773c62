/*
 * Lazily builds one AdLoaderHolder and hands that same one to every later caller. The lock on the
 * singleton lets only the first caller create it.
 */
package com.rallevex.recgo;

import android.content.Context;

public final class CacheHolder2 {
    public AdLoaderHolder cache = null;
    public static final CacheHolder2 instance = new CacheHolder2();

    public static AdLoaderHolder getCache(Context context) {
        AdLoaderHolder adLoaderHolder;
        CacheHolder2 cacheHolder2 = instance;
        synchronized (cacheHolder2) {
            if (cacheHolder2.cache == null) {
                // The application context is preferred; the passed context is used only when that
                // is null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                cacheHolder2.cache = new AdLoaderHolder(applicationContext, 6);
            }
            adLoaderHolder = cacheHolder2.cache;
        }
        return adLoaderHolder;
    }
}
