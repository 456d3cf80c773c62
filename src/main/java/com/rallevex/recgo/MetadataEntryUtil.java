/*
 * Metadata helpers that do nothing: populateMetadata leaves the builder unchanged, and both entry
 * getters return null for any entry.
 */
package com.rallevex.recgo;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public abstract class MetadataEntryUtil {
    public static void populateMetadata(Metadata.Entry metadata, MediaMetadata.Builder mediaMetadata) {}

    public static Format getEntryFormat(Metadata.Entry entry) {
        return null;
    }

    public static byte[] getEntryData(Metadata.Entry entry) {
        return null;
    }
}
