/*
 * Relays Media3 player events to a shared GestureState, which holds the player, the view binding
 * and the seek bar figures. Only three callbacks do work. A playback state change sizes the seek
 * bar when the player is ready and fills it when playback ends. A video size change copies the
 * frame size into the owner and calls its update. An automatic position jump resets the progress
 * display to zero. The owner's binding must be set before any of these three fire, or they throw
 * UninitializedPropertyAccessException.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Point;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

public final class PlayerListener implements Player.Listener {
    /**
     * Every read and write in this listener goes through this owner, so its player, binding and
     * progress fields are shared with the rest of the screen that holds it.
     */
    public final GestureState owner;

    public PlayerListener(GestureState gestureState) {
        this.owner = gestureState;
    }

    /**
     * Pass-through overrides like this one only call the Player.Listener default and add no
     * behavior. A new reaction to an event belongs in the matching body in place of the super
     * call.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    /**
     * onEvents arrives after the individual callbacks for the same batch of changes, so keeping
     * the default here avoids handling any change twice.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    /**
     * onLoadingChanged and onPlayerStateChanged are the older forms of onIsLoadingChanged and
     * onPlaybackStateChanged. Of these, only the newer onPlaybackStateChanged carries logic.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    /**
     * State 3 is Player.STATE_READY and 4 is Player.STATE_ENDED. Idle (1) and buffering (2) fall
     * through both branches and change nothing.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        GestureState gestureState = this.owner;
        Player player;
        // Every state except ready enters this branch, but only ended with a non-null player does
        // any work. All other cases return at once.
        if (playbackState != 3) {
            if (playbackState == 4 && (player = gestureState.player) != null) {
                // The duration arrives in milliseconds and integer division cuts it to whole
                // seconds, so 125,900 ms becomes 125.
                gestureState.totalDuration = (int) (player.getDuration() / 1000);
                VideoPlayerBinding videoPlayerBinding = gestureState.binding;
                if (videoPlayerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The binding must exist, but each widget inside it may be null and is checked on
                // its own. Setting the progress to the bar's max draws playback as complete.
                ProgressBar progressBar2 = videoPlayerBinding.videoSeekbar;
                if (progressBar2 != null) {
                    progressBar2.setProgress(progressBar2.getMax());
                }
                VideoPlayerBinding videoPlayerBinding2 = gestureState.binding;
                if (videoPlayerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = videoPlayerBinding2.videoCurrTime;
                if (textView != null) {
                    // The label shows maxProgress, the second count stored on the last ready
                    // event, not the totalDuration just computed. If the player never reached
                    // ready, the label shows whatever maxProgress held before.
                    textView.setText(AppUtils.formatDuration(gestureState.maxProgress));
                }
                gestureState.showPlayButton();
                return;
            }
            return;
        }
        Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE);
        // While isSeeking is set, the ready event leaves the bar's range and position alone, so a
        // seek in progress is not overridden. A null player also skips the update.
        if (!gestureState.isSeeking && (player = gestureState.player) != null) {
            int duration = (int) (player.getDuration() / 1000);
            // maxProgress and the bar's max share one unit, whole seconds, so progress values set
            // later in seconds line up with them. For a 90,500 ms clip, both become 90.
            gestureState.maxProgress = duration;
            VideoPlayerBinding videoPlayerBinding3 = gestureState.binding;
            if (videoPlayerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar progressBar4 = videoPlayerBinding3.videoSeekbar;
            if (progressBar4 != null) {
                progressBar4.setMax(duration);
            }
            if (gestureState.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Seeks to the player's current position in whole seconds, and then shows the pause
            // button.
            gestureState.seekTo((int) (player.getCurrentPosition() / 1000));
            gestureState.showPauseButton();
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerErrorChanged(PlaybackException playbackError) {
        Player.Listener.super.onPlayerErrorChanged(playbackError);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // The Kotlin null check throws before any owner state is touched, so a null size leaves
        // screenSize unchanged.
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        GestureState gestureState = this.owner;
        // The frame size is written into the owner's existing Point in place, so any other holder
        // of that Point sees it. A 1920x1080 video sets x to 1920 and y to 1080.
        Point point = gestureState.screenSize;
        point.x = videoSize.width;
        point.y = videoSize.height;
        Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE);
        // updateVideoSize runs before hasVideoSize is set, so on the first size event it still
        // sees the flag as false.
        gestureState.updateVideoSize();
        gestureState.hasVideoSize = true;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    /**
     * This List form of onCues is the older form of the CueGroup overload above, and it also only
     * passes through.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
        GestureState gestureState = this.owner;
        if (reason == 0) {
            VideoPlayerBinding videoPlayerBinding = gestureState.binding;
            if (videoPlayerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar progressBar2 = videoPlayerBinding.videoSeekbar;
            if (progressBar2 != null) {
                // The bar and the label are reset together so they agree. formatDuration(0)
                // supplies the label for zero seconds.
                progressBar2.setProgress(0);
            }
            VideoPlayerBinding videoPlayerBinding2 = gestureState.binding;
            if (videoPlayerBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = videoPlayerBinding2.videoCurrTime;
            if (textView != null) {
                textView.setText(AppUtils.formatDuration(0));
            }
        }
    }
}
