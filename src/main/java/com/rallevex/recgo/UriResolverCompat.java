/*
 * Returns the given URI unchanged for any resolver, so the reported URI stays as requested.
 */
package com.rallevex.recgo;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public abstract class UriResolverCompat {
    public static Uri resolveReportedUri(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}
