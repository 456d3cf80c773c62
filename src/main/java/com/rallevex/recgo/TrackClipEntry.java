/*
 * Holds one clip placed on a track with its start and end times and an enabled flag.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;

public final class TrackClipEntry {
    /**
     * track is the only field that can be reassigned after construction.
     */
    public Track track;
    public final Clip clip;
    public final float startTime;
    public final float endTime;
    public final boolean enabled;

    public TrackClipEntry(Track track, Clip clip, float startTime, float endTime, boolean enabled) {
        // track and clip must be non-null; these checks throw before any field is set.
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(clip, "clip");
        this.track = track;
        this.clip = clip;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
    }
}
