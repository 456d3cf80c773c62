/*
 * Static helper that hands the uri back without consulting the resolver, so any resolver, even
 * null, is accepted.
 */
package com.rallevex.recgo;

import android.net.Uri;

import androidx.media3.datasource.ResolvingDataSource;

public abstract class UriResolverStub {
    /**
     * Returns the uri unchanged.
     */
    public static Uri resolveUri(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}
