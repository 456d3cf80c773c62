/*
 * Receives player events for the player screen and keeps its play and pause controls in step with
 * playback. Nearly every callback only passes itself and its arguments to one of the static helper
 * groups: AudioEvents, DeviceEvents, MetadataEvents, PlayerListenerEvents or VideoEvents. Two
 * callbacks act on the activity directly. A change in playing state swaps which of the play and
 * pause buttons is visible, and reaching the ended state shows the player controller again. Both
 * read the activity's views, so they need its layout and binding to be set up first.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.rallevex.recgo.ui.activity.player.PlayerActivity;

import java.util.List;

public final class PlayerEventListener2 implements Player.Listener {

    public final PlayerActivity activity;

    public PlayerEventListener2(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    /**
     * Forwards audio attribute changes to AudioEvents, with this listener as the source.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        AudioEvents.onAudioAttributesChanged(this, audioAttributes);
    }

    /**
     * Passes the new audio session id to AudioEvents.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioSessionIdChanged(int audioSessionId) {
        AudioEvents.onAudioSessionIdChanged(this, audioSessionId);
    }

    /**
     * Hands changes in the player's available commands to PlayerListenerEvents.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerListenerEvents.onAvailableCommandsChanged(this, commands);
    }

    /**
     * Passes the current cue list to MetadataEvents.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onCues(List list) {
        MetadataEvents.onCues(this, list);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        DeviceEvents.onDeviceInfoChanged(this, deviceInfo);
    }

    /**
     * Passes the device volume and the muted flag to DeviceEvents together.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        DeviceEvents.onDeviceVolumeChanged(this, volume, muted);
    }

    /**
     * Receives the batched event set with its player and passes both on.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        PlayerListenerEvents.onEvents(this, player, events);
    }

    /**
     * The same flag also arrives through onLoadingChanged, which uses its own helper entry.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsLoadingChanged(boolean isLoading) {
        PlayerListenerEvents.onIsLoadingChanged(this, isLoading);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        // The helper runs first, then the buttons are updated.
        PlayerListenerEvents.onIsPlayingChanged(this, isPlaying);
        View viewFindViewById = this.activity.findViewById(R.id.exo_play);
        // A missing view fails this check with an exception instead of being skipped.
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        // 0 is View.VISIBLE and 8 is View.GONE: while playing, play is hidden and pause is shown,
        // and the reverse when paused, so exactly one of the two is visible.
        viewFindViewById.setVisibility(!isPlaying ? 0 : 8);
        View viewFindViewById2 = this.activity.findViewById(R.id.exo_pause);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        viewFindViewById2.setVisibility(isPlaying ? 0 : 8);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onLoadingChanged(boolean isLoading) {
        PlayerListenerEvents.onLoadingChanged(this, isLoading);
    }

    /**
     * Passes the new media item and the reason for the transition on.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        PlayerListenerEvents.onMediaItemTransition(this, mediaItem, reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerListenerEvents.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMetadata(Metadata metadata) {
        MetadataEvents.onMetadata(this, metadata);
    }

    /**
     * Forwards the play-when-ready flag with the reason it changed.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerListenerEvents.onPlayWhenReadyChanged(this, playWhenReady, reason);
    }

    /**
     * Passes new playback speed and pitch on.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerListenerEvents.onPlaybackParametersChanged(this, playbackParameters);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        // 4 is Player.STATE_ENDED; idle, buffering and ready changes return here and are not
        // forwarded anywhere.
        if (playbackState != 4) {
            return;
        }
        // binding is a late-initialized property, so reading it before it is set throws
        // UninitializedPropertyAccessException instead of a NullPointerException.
        if (this.activity.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Brings the controls back on screen once the media has ended.
        this.activity.binding.playerView.showController();
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        PlayerListenerEvents.onPlaybackSuppressionReasonChanged(this, reason);
    }

    /**
     * Passes player errors to PlayerListenerEvents; nothing else handles them here.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        PlayerListenerEvents.onPlayerError(this, exoPlaybackException);
    }

    /**
     * The older combined callback forwards play-when-ready and playback state together.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PlayerListenerEvents.onPlayerStateChanged(this, playWhenReady, playbackState);
    }

    /**
     * The one-argument form goes to the helper's legacy entry, and the three-argument form below
     * goes to a different one.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(int reason) {
        PlayerListenerEvents.onPositionDiscontinuityLegacy(this, reason);
    }

    /**
     * Forwards the first rendered frame to VideoEvents.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRenderedFirstFrame() {
        VideoEvents.onRenderedFirstFrame(this);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRepeatModeChanged(int repeatMode) {
        PlayerListenerEvents.onRepeatModeChanged(this, repeatMode);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekProcessed() {
        PlayerListenerEvents.onSeekProcessed(this);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        PlayerListenerEvents.onShuffleModeEnabledChanged(this, shuffleModeEnabled);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        AudioEvents.onSkipSilenceEnabledChanged(this, skipSilenceEnabled);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onStaticMetadataChanged(List list) {
        PlayerListenerEvents.onStaticMetadataChanged(this, list);
    }

    /**
     * Forwards the new surface width and height to VideoEvents.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSurfaceSizeChanged(int width, int height) {
        VideoEvents.onSurfaceSizeChanged(this, width, height);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int reason) {
        PlayerListenerEvents.onTimelineChanged(this, timeline, reason);
    }

    /**
     * Forwards the track groups together with the current selections.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        PlayerListenerEvents.onTracksChanged(this, trackGroupArray, trackSelectionArray);
    }

    /**
     * The older four-argument size callback goes to the legacy VideoEvents entry.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        VideoEvents.onVideoSizeChangedLegacy(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVolumeChanged(float volume) {
        AudioEvents.onVolumeChanged(this, volume);
    }

    /**
     * Passes the old and new positions with the reason to PlayerListenerEvents.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) {
        PlayerListenerEvents.onPositionDiscontinuity(this, positionInfo, positionInfo2, reason);
    }

    /**
     * A timeline change that carries a manifest object goes to its own helper entry.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, Object obj, int reason) {
        PlayerListenerEvents.onTimelineChangedWithManifest(this, timeline, obj, reason);
    }

    /**
     * The VideoSize form of the size callback goes to the non-legacy VideoEvents entry.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        VideoEvents.onVideoSizeChanged(this, videoSize);
    }
}
