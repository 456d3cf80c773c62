/*
 * Empty static bodies for the ExoPlayer Player.EventListener callbacks. Each takes the listener
 * first, followed by that callback's own parameters. None of them reads its arguments or has any
 * effect, so calling one is the same as ignoring the event.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

public abstract class PlayerListenerEvents {
    public static void onAvailableCommandsChanged(Player.EventListener eventListener, Player.Commands commands) {
    }

    public static void onCues(Player.EventListener eventListener, List list) {
    }

    public static void onEvents(Player.EventListener eventListener, Player player, Player.Events events) {
    }

    public static void onIsLoadingChanged(Player.EventListener eventListener, boolean z) {
    }

    public static void onIsPlayingChanged(Player.EventListener eventListener, boolean z) {
    }

    /**
     * onLoadingChanged has the same parameters as onIsLoadingChanged and the same empty body.
     */
    public static void onLoadingChanged(Player.EventListener eventListener, boolean z) {
    }

    public static void onMediaItemTransition(Player.EventListener eventListener, MediaItem mediaItem, int i) {
    }

    public static void onMediaMetadataChanged(Player.EventListener eventListener, MediaMetadata mediaMetadata) {
    }

    public static void onPlayWhenReadyChanged(Player.EventListener eventListener, boolean z, int i) {
    }

    public static void onPlaybackParametersChanged(Player.EventListener eventListener, PlaybackParameters playbackParameters) {
    }

    public static void onPlaybackStateChanged(Player.EventListener eventListener, int i) {
    }

    public static void onPlaybackSuppressionReasonChanged(Player.EventListener eventListener, int i) {
    }

    public static void onPlayerError(Player.EventListener eventListener, ExoPlaybackException exoPlaybackException) {
    }

    public static void onPlayerStateChanged(Player.EventListener eventListener, boolean z, int i) {
    }

    /**
     * onPositionDiscontinuity has two forms: this one with only the int, and the next with the old
     * and new PositionInfo before the int. Both are empty.
     */
    public static void onPositionDiscontinuity(Player.EventListener eventListener, int i) {
    }

    public static void onPositionDiscontinuity(Player.EventListener eventListener, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
    }

    public static void onRepeatModeChanged(Player.EventListener eventListener, int i) {
    }

    /**
     * Takes only the listener, since the callback has no event data.
     */
    public static void onSeekProcessed(Player.EventListener eventListener) {
    }

    public static void onShuffleModeEnabledChanged(Player.EventListener eventListener, boolean z) {
    }

    /**
     * onTimelineChanged likewise comes with and without an extra Object between the timeline and
     * the int, and neither form uses it.
     */
    public static void onTimelineChanged(Player.EventListener eventListener, Timeline timeline, int i) {
    }

    public static void onTimelineChanged(Player.EventListener eventListener, Timeline timeline, Object obj, int i) {
    }

    public static void onTracksChanged(Player.EventListener eventListener, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }
}
