/*
 * Bundles an ExoPlayer media source with its SourceListener and MediaEventForwarder into one
 * record whose fields are set once by the constructor.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceHolder {

    public final MediaSource mediaSource;

    public final SourceListener listener;

    public final MediaEventForwarder sourceState;

    public MediaSourceHolder(MediaSource mediaSource, SourceListener listener, MediaEventForwarder sourceState) {
        this.mediaSource = mediaSource;
        this.listener = listener;
        this.sourceState = sourceState;
    }
}
