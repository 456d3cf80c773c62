/*
 * Static hooks for ExoPlayer metadata entries. Populating adds nothing to the builder, and both
 * wrapped-metadata getters return null for any entry.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public abstract class MetadataEntryCompat {
    public static void populateMediaMetadata(Metadata.Entry entry, MediaMetadata.Builder builder) {
    }

    public static Format getWrappedMetadataFormat(Metadata.Entry entry) {
        return null;
    }

    public static byte[] getWrappedMetadataBytes(Metadata.Entry entry) {
        return null;
    }
}
