/*
 * Picks a DataSpec's explicit key when set, otherwise its URI string.
 */
package com.rallevex.recgo;

import androidx.media3.datasource.DataSpec;

public abstract class MediaCacheKeys {
    public static String cacheKey(DataSpec spec) {
        String key = spec.key;
        return key != null ? key : spec.uri.toString();
    }
}
