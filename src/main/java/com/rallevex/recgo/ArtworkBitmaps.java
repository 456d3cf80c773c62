/*
 * Picks the artwork source from media metadata: embedded artworkData bytes take priority and are
 * decoded, otherwise artworkUri is loaded, and with neither present the method returns null
 * instead of a future, so callers must check for null.
 */
package com.rallevex.recgo;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.BitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ArtworkBitmaps {
    public static ListenableFuture loadArtworkBitmap(BitmapLoader bitmapLoader, MediaMetadata mediaMetadata) {
        byte[] jpegArtworkData = mediaMetadata.artworkData;
        if (jpegArtworkData != null) {
            return bitmapLoader.decodeBitmap(jpegArtworkData);
        }
        Uri artworkUri = mediaMetadata.artworkUri;
        if (artworkUri != null) {
            return bitmapLoader.loadBitmap(artworkUri);
        }
        return null;
    }
}
