/*
 * Keeps a player notification current. onEvents asks the PlayerNotificationManager to start or
 * update its notification whenever a batch of player events contains any of eight listed event
 * codes. Every other callback, in both its older and newer forms, passes this listener and its
 * arguments to a matching static helper on PlayerListenerEvents and does nothing else here.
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
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.List;

public final class NotificationPlayerListener implements Player.EventListener {

  /**
   * Only onEvents calls into it; the other callbacks never touch it.
   */
  public final PlayerNotificationManager notificationManager;

  public NotificationPlayerListener(PlayerNotificationManager playerNotificationManager) {
      this.notificationManager = playerNotificationManager;
  }

  @Override
  public final void onAvailableCommandsChanged(Player.Commands commands) {
      PlayerListenerEvents.onAvailableCommandsChanged(this, commands);
  }

  @Override
  public final void onEvents(Player player, Player.Events events) {
      // The codes are Player event constants; containsAny is true when at least one is in the
      // batch, so a batch with several matches still posts once.
      if (events.containsAny(5, 6, 8, 0, 13, 12, 9, 10)) {
          notificationManager.postStartOrUpdateNotification();
      }
  }

  @Override
  public final void onIsLoadingChanged(boolean isLoading) {
      PlayerListenerEvents.onIsLoadingChanged(this, isLoading);
  }

  @Override
  public final void onIsPlayingChanged(boolean isPlaying) {
      PlayerListenerEvents.onIsPlayingChanged(this, isPlaying);
  }

  @Override
  public final void onLoadingChanged(boolean isLoading) {
      // The older loading callback goes to its own helper, separate from onIsLoadingChanged.
      PlayerListenerEvents.onLoadingChanged(this, isLoading);
  }

  @Override
  public final void onMediaItemTransition(MediaItem mediaItem, int i) {
      PlayerListenerEvents.onMediaItemTransition(this, mediaItem, i);
  }

  @Override
  public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
      PlayerListenerEvents.onMediaMetadataChanged(this, mediaMetadata);
  }

  @Override
  public final void onPlayWhenReadyChanged(boolean playWhenReady, int i) {
      PlayerListenerEvents.onPlayWhenReadyChanged(this, playWhenReady, i);
  }

  @Override
  public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
      PlayerListenerEvents.onPlaybackParametersChanged(this, playbackParameters);
  }

  @Override
  public final void onPlaybackStateChanged(int i) {
      PlayerListenerEvents.onPlaybackStateChanged(this, i);
  }

  @Override
  public final void onPlaybackSuppressionReasonChanged(int i) {
      PlayerListenerEvents.onPlaybackSuppressionReasonChanged(this, i);
  }

  @Override
  public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
      PlayerListenerEvents.onPlayerError(this, exoPlaybackException);
  }

  @Override
  public final void onPlayerStateChanged(boolean playWhenReady, int i) {
      // Older combined callback; onPlayWhenReadyChanged and onPlaybackStateChanged are also
      // forwarded separately.
      PlayerListenerEvents.onPlayerStateChanged(this, playWhenReady, i);
  }

  /**
   * Single-argument overload; the overload below, which takes old and new PositionInfo, reaches a
   * different helper overload.
   */
  @Override
  public final void onPositionDiscontinuity(int i) {
      PlayerListenerEvents.onPositionDiscontinuity(this, i);
  }

  @Override
  public final void onRepeatModeChanged(int i) {
      PlayerListenerEvents.onRepeatModeChanged(this, i);
  }

  /**
   * Has no arguments, so only this listener is passed on.
   */
  @Override
  public final void onSeekProcessed() {
      PlayerListenerEvents.onSeekProcessed(this);
  }

  @Override
  public final void onShuffleModeEnabledChanged(boolean enabled) {
      PlayerListenerEvents.onShuffleModeEnabledChanged(this, enabled);
  }

  @Override
  public final void onStaticMetadataChanged(List list) {
      PlayerListenerEvents.onStaticMetadataChanged(this, list);
  }

  /**
   * Two-argument form; the form with a manifest goes to onTimelineChangedWithManifest instead.
   */
  @Override
  public final void onTimelineChanged(Timeline timeline, int i) {
      PlayerListenerEvents.onTimelineChanged(this, timeline, i);
  }

  @Override
  public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
      PlayerListenerEvents.onTracksChanged(this, trackGroupArray, trackSelectionArray);
  }

  @Override
  public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo newPositionInfo, int i) {
      PlayerListenerEvents.onPositionDiscontinuity(this, positionInfo, newPositionInfo, i);
  }

  @Override
  public final void onTimelineChanged(Timeline timeline, Object manifest, int i) {
      PlayerListenerEvents.onTimelineChangedWithManifest(this, timeline, manifest, i);
  }
}
