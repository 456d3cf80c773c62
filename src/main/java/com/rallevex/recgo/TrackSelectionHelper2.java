/*
 * Static default bodies for ExoTrackSelection callbacks, each doing nothing.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public abstract class TrackSelectionHelper2 {
    public static void onDisable(ExoTrackSelection exoTrackSelection) {
    }

    public static void onPlayWhenReadyChanged(ExoTrackSelection exoTrackSelection, boolean z) {
    }

    public static void onEnable(ExoTrackSelection exoTrackSelection) {
    }

    /**
     * Always returns false, so an in-progress chunk load is never cancelled by this default.
     */
    public static boolean shouldCancelChunkLoad(ExoTrackSelection exoTrackSelection, long j, Chunk chunk, List list) {
        return false;
    }
}
