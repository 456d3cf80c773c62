/*
 * Static defaults for ExoTrackSelection hooks: the void ones do nothing, shouldCancelLoad always
 * answers false, and getPreferredBitrate returns a fixed constant.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

/**
 * ExoTrackSelection 回调的默认实现。
 */
public abstract class TrackSelectionHelper {
    /**
     * The same value comes back for every selection, regardless of its state.
     */
    public static long getPreferredBitrate(ExoTrackSelection selection) { return -2147483647L; }
    public static void enable(ExoTrackSelection selection) {}
    public static void setPlayWhenReady(ExoTrackSelection selection, boolean playWhenReady) {}
    public static void disable(ExoTrackSelection selection) {}
    public static boolean shouldCancelLoad(ExoTrackSelection selection, long playbackPositionUs, Chunk loadingChunk, List queue) { return false; }
}
