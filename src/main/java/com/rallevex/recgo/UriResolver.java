package com.rallevex.recgo;

import android.net.Uri;

/**
 * Maps a Uri to a ResolvedUri; the meaning of the result is defined by implementations.
 */
public interface UriResolver {
    ResolvedUri resolve(Uri uri);
}
