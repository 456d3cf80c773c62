/*
 * Player event listener tied to a PlayerActivity. Most callbacks pass their arguments on to a
 * static helper in PlayerListenerEvents, together with this listener. Errors are handled here. An
 * unexpected error whose cause message contains the Surface.setFrameRate text posts a task to the
 * player view. A source error is recovered only when a BehindLiveWindowException appears in its
 * cause chain, by seeking to the default position and preparing again.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.rallevex.recgo.ui.activity.player.PlayerActivity;

import java.util.List;

public final class PlayerEventListener implements Player.EventListener {
    /**
     * Activity whose binding and player the error handling uses; fixed at construction.
     */
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerListenerEvents.onAvailableCommandsChanged(this, commands);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onEvents(Player player, Player.Events events) {
        PlayerListenerEvents.onEvents(this, player, events);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onIsLoadingChanged(boolean z) {
        // Routed to the same helper as the older onLoadingChanged callback below.
        PlayerListenerEvents.onLoadingChanged(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onIsPlayingChanged(boolean z) {
        PlayerListenerEvents.onIsPlayingChanged(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onLoadingChanged(boolean z) {
        PlayerListenerEvents.onLoadingChanged(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        PlayerListenerEvents.onMediaItemTransition(this, mediaItem, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerListenerEvents.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        PlayerListenerEvents.onPlayWhenReadyChanged(this, z, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerListenerEvents.onPlaybackParametersChanged(this, playbackParameters);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            int i2 = PlayerActivity.DEFAULT_INDEX;
        }
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onPlaybackSuppressionReasonChanged(int i) {
        PlayerListenerEvents.onRepeatModeChanged(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onPlayerStateChanged(boolean z, int i) {
        // Older combined callback that passes play-when-ready and playback state together in one
        // call.
        PlayerListenerEvents.onPlayerStateChanged(this, z, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onPositionDiscontinuity(int i) {
        // The single-int overload; the three-argument overload near the end of the class goes to
        // its own helper.
        PlayerListenerEvents.onPositionDiscontinuity(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onRepeatModeChanged(int i) {
        PlayerListenerEvents.onPlaybackSuppressionReasonChanged(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onSeekProcessed() {
        PlayerListenerEvents.onSeekProcessed(this);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onShuffleModeEnabledChanged(boolean z) {
        PlayerListenerEvents.onShuffleModeEnabledChanged(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onStaticMetadataChanged(List list) {
        PlayerListenerEvents.onCues(this, list);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onTimelineChanged(Timeline timeline, int i) {
        PlayerListenerEvents.onTimelineChanged(this, timeline, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        Intrinsics.checkNotNullParameter(trackGroupArray, "trackGroups");
        Intrinsics.checkNotNullParameter(trackSelectionArray, "trackSelections");
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        // A null exception throws here, before any branch runs.
        Intrinsics.checkNotNullParameter(exoPlaybackException, "e");
        // Unexpected errors are handled in the branch below. Source errors are handled after it,
        // and all other types are ignored.
        int errorType = exoPlaybackException.type;
        PlayerActivity playerActivity = this.activity;
        // Both conditions are required: an unexpected error with a null cause skips straight to
        // the source check, where its type does not match, so nothing happens.
        if (errorType == ExoPlaybackException.TYPE_UNEXPECTED && exoPlaybackException.getCause() != null) {
            Throwable cause = exoPlaybackException.getCause();
            Intrinsics.checkNotNull(cause);
            // A cause with a null message is skipped the same way.
            if (cause.getMessage() != null) {
                Throwable cause2 = exoPlaybackException.getCause();
                Intrinsics.checkNotNull(cause2);
                String message = cause2.getMessage();
                Intrinsics.checkNotNull(message);
                // The match is a case-sensitive substring test, since ignoreCase is false; a
                // message such as "Invalid argument to Surface.setFrameRate: 0" matches.
                if (StringsKt.contains(message, "Invalid argument to Surface.setFrameRate", false)) {
                    try {
                        ActivityPlayerBinding activityPlayerBinding2 = playerActivity.binding;
                        if (activityPlayerBinding2 != null) {
                            // The task runs later from the view's message queue, not inside this
                            // callback, and returning here means the source-error check is never
                            // reached for this error.
                            activityPlayerBinding2.playerView.post(new TaskRunnable2(18, playerActivity));
                            return;
                        } else {
                            // A null binding means the lateinit property was never set; the
                            // exception thrown here is caught just below.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
        if (exoPlaybackException.type == ExoPlaybackException.TYPE_SOURCE) {
            // A source error caused by falling behind the live window is recovered by restarting at the default position.
            Throwable sourceException = exoPlaybackException.getSourceException();
            // Walks the cause chain one link at a time. For example, an IOException wrapping a
            // BehindLiveWindowException matches on the second step.
            while (true) {
                if (sourceException == null) {
                    // Reaching the end of the chain without a match leaves the error unhandled.
                    return;
                }
                if (sourceException instanceof BehindLiveWindowException) {
                    // The player is fetched separately for each step, and each null check skips
                    // only its own step.
                    BasePlayer basePlayer = playerActivity.getPlayer();
                    if (basePlayer != null) {
                        basePlayer.seekToDefaultPosition();
                    }
                    SimpleExoPlayer simpleExoPlayer = playerActivity.getPlayer();
                    if (simpleExoPlayer != null) {
                        // Preparing after the seek restarts loading from the default position.
                        simpleExoPlayer.prepare();
                        return;
                    }
                    return;
                }
                sourceException = sourceException.getCause();
            }
        }
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        // Carries both the old and new positions along with the reason.
        PlayerListenerEvents.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener
    public final void onTimelineChanged(Timeline timeline, Object obj, int i) {
        PlayerListenerEvents.onTimelineChanged(this, timeline, obj, i);
    }
}
