/*
 * createSource wraps a Uri in a MediaItem and has the given factory build the source.
 * passThroughFactory ignores the list and returns the factory unchanged.
 */
package com.rallevex.recgo;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;

import java.util.List;

public abstract class MediaSourceUtils
{
    public static MediaSource createSource(final MediaSourceFactory mediaSourceFactory, final Uri uri) {
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
    }

    public static MediaSourceFactory passThroughFactory(final MediaSourceFactory mediaSourceFactory, final List list) {
        return mediaSourceFactory;
    }
}
