/*
 * Receives metadata output from a media3 player and passes each Metadata object unchanged to
 * DefaultRendererCapabilitiesList.Factory.À.
 */
package com.rallevex.recgo;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.metadata.MetadataOutput;

public final class MetadataForwarder implements MetadataOutput {
    @Override
    public final void onMetadata(Metadata metadata) {
        DefaultRendererCapabilitiesList.Factory.À(metadata);
    }
}
