/*
 * Wraps a MediaSource in an ExoPlayer MaskingMediaSource and exposes its timeline and a per-holder
 * identity object; the period list, released flag and reference count are left for callers to
 * manage and are not changed here.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MaskingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;

public final class MaskedMediaSourceHolder implements TimelineSource {

    public final MaskingMediaSource maskingSource;
    public final ArrayList mediaPeriods;

    public final Object uid;

    public boolean released;

    public int refCount;

    public MaskedMediaSourceHolder(MediaSource mediaSource, boolean useLazyPreparation) {
        this.maskingSource = new MaskingMediaSource(mediaSource, useLazyPreparation);
        this.mediaPeriods = new ArrayList<>();
        // A fresh Object, so each holder's uid is unique and compares by identity.
        this.uid = new Object();
    }

    @Override
    public final Timeline getTimeline() {
        return this.maskingSource.getTimeline();
    }

    @Override
    public final Object getUid() {
        return uid;
    }
}
