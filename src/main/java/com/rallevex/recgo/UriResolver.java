package com.rallevex.recgo;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Maps a Uri to a Glide data fetcher; the meaning of the result is defined by implementations.
 */
public interface UriResolver {
    DataFetcher resolve(Uri uri);
}
