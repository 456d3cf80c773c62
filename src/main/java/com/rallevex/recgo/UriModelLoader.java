/*
 * Model loader for Uris with the file, content or android.resource scheme. handles filters by
 * scheme, and buildLoadData pairs a UriModel key with the fetcher that the stored UriResolver
 * produces.
 */
package com.rallevex.recgo;

import java.util.Collections;

import android.net.Uri;


import java.util.HashSet;
import java.util.Set;

public final class UriModelLoader implements DataLoader {
    public static final Set allowedSchemes;
    public final Object loader;

    static {
        Set hashSet = new HashSet();
        hashSet.add("file");
        hashSet.add("content");
        hashSet.add("android.resource");
        allowedSchemes = Collections.unmodifiableSet(hashSet);
    }

    public UriModelLoader(UriResolver uriResolver) {
        this.loader = uriResolver;
    }

    @Override
    public final boolean handles(Object obj) {
        // A Uri without a scheme gives null, which the set does not contain, so such a Uri is
        // declined.
        return allowedSchemes.contains(((Uri) obj).getScheme());
    }

    @Override
    public final LoadResult buildLoadData(Object obj, int i, int i2, DecodeOptions decodeOptions) {
        Uri uri = (Uri) obj;
        // Width, height and decode options are ignored; only the Uri decides the result.
        return new LoadResult(new UriModel(uri), ((UriResolver) this.loader).resolve(uri));
    }
}
