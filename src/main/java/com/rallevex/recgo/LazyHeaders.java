/*
 * Implements Glide's Headers over a map from header name to a list of LazyHeaderFactory objects,
 * producing the actual header strings only when they are first requested. getHeaders builds the
 * string map once under a lock and caches it in a volatile field, so later calls and other threads
 * receive the same unmodifiable map. equals and hashCode look only at the factory map, never at
 * the cache.
 */
package com.rallevex.recgo;

import java.util.Collections;

import android.text.TextUtils;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaderFactory;


import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyHeaders implements Headers {
    public volatile Map cachedHeaders;
    public final Map headers;

    public LazyHeaders(Map headers) {
        // An unmodifiable view, not a copy, so later changes to the caller's map still show
        // through it.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LazyHeaders) {
            return this.headers.equals(((LazyHeaders) other).headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{headers=" + this.headers + "}";
    }

    @Override // com.bumptech.glide.load.model.Headers
    public final Map getHeaders() {
        // Double-checked: once the map is built, the volatile read skips the lock, and the second
        // check inside the lock stops two threads from both building it.
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    public final HashMap buildHeaders() {
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            List factories = (List) entry.getValue();
            StringBuilder sb = new StringBuilder();
            int size = factories.size();
            for (int i = 0; i < size; i++) {
                String strBuildHeader = ((LazyHeaderFactory) factories.get(i)).buildHeader();
                // Null or empty values from a factory are left out of the joined string.
                if (!TextUtils.isEmpty(strBuildHeader)) {
                    sb.append(strBuildHeader);
                    // The comma depends only on position i, so factories yielding a and b give
                    // "a,b".
                    if (i != factories.size() - 1) {
                        sb.append(',');
                    }
                }
            }
            String strBuildHeaderValue = sb.toString();
            // A name whose factories all yield empty values is left out of the result entirely.
            if (!TextUtils.isEmpty(strBuildHeaderValue)) {
                map.put(entry.getKey(), strBuildHeaderValue);
            }
        }
        return map;
    }
}
