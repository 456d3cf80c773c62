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

/**
 * Listens to the player on behalf of the gesture state; most events go straight to the shared
 * delegate, and only playback-state, video-size and position-discontinuity events change that
 * state.
 */
public final class PlayerListener implements Player.Listener {
    public final GestureState owner;

    public PlayerListener(GestureState gestureState) {
        this.owner = gestureState;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        PlayerDelegate.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAudioSessionIdChanged(int audioSessionId) {
        PlayerDelegate.onAudioSessionIdChanged(this, audioSessionId);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
        PlayerDelegate.onAvailableCommandsChanged(this, availableCommands);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onCues(CueGroup cueGroup) {
        PlayerDelegate.onCues(this, cueGroup);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerDelegate.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        PlayerDelegate.onDeviceVolumeChanged(this, volume, muted);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        PlayerDelegate.onEvents(this, player, events);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsLoadingChanged(boolean isLoading) {
        PlayerDelegate.onIsLoadingChanged(this, isLoading);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        PlayerDelegate.onIsPlayingChanged(this, isPlaying);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onLoadingChanged(boolean isLoading) {
        PlayerDelegate.onLoadingChanged(this, isLoading);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        PlayerDelegate.onMaxSeekToPreviousPositionChanged(this, maxSeekToPreviousPositionMs);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        PlayerDelegate.onMediaItemTransition(this, mediaItem, reason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerDelegate.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMetadata(Metadata metadata) {
        PlayerDelegate.onMetadata(this, metadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerDelegate.onPlayWhenReadyChanged(this, playWhenReady, reason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerDelegate.onPlaybackParametersChanged(this, playbackParameters);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        GestureState gestureState = this.owner;
        Player player;
        // State 3 is ready and state 4 is ended; every other state is ignored.
        if (playbackState != 3) {
            // Ending with no player does nothing, so the seekbar and the time label keep their
            // last values.
            if (playbackState == 4 && (player = gestureState.player) != null) {
                // Duration is in milliseconds and this truncates it to whole seconds, so 90500 ms
                // becomes 90.
                gestureState.totalDuration = (int) (player.getDuration() / 1000);
                VideoPlayerBinding videoPlayerBinding = gestureState.binding;
                if (videoPlayerBinding == null) {
                    // A missing binding throws instead of skipping the UI update; the seekbar and
                    // time view inside it may still be null and are checked one by one.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar progressBar2 = videoPlayerBinding.videoSeekbar;
                if (progressBar2 != null) {
                    // The bar is filled to its maximum, so it shows as complete whatever the last
                    // tick reported.
                    progressBar2.setProgress(progressBar2.getMax());
                }
                VideoPlayerBinding videoPlayerBinding2 = gestureState.binding;
                if (videoPlayerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = videoPlayerBinding2.videoCurrTime;
                if (textView != null) {
                    // The label shows maxProgress, the length recorded when the player was last
                    // ready, not the totalDuration just computed.
                    textView.setText(AppUtils.formatDuration(gestureState.maxProgress));
                }
                // At the end the play button comes back so playback can start again.
                gestureState.showPlayButton();
                return;
            }
            return;
        }
        Intrinsics.areEqual(BuildFlags.debug, Boolean.TRUE);
        // While the user is seeking, ready events leave the maximum and the position alone, so a
        // drag is not pulled back.
        if (!gestureState.isSeeking && (player = gestureState.player) != null) {
            // Seconds again, by the same truncation, so the bar's maximum counts whole seconds.
            int duration = (int) (player.getDuration() / 1000);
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
            // Only the binding's presence is checked here; nothing from it is read.
            if (gestureState.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Seeks to totalDuration, the value saved on the last end of playback, and then shows
            // the pause button.
            gestureState.seekTo(gestureState.totalDuration);
            gestureState.showPauseButton();
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        PlayerDelegate.onPlaybackSuppressionReasonChanged(this, playbackSuppressionReason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException error) {
        PlayerDelegate.onPlayerError(this, error);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerErrorChanged(PlaybackException playbackError) {
        PlayerDelegate.onPlayerErrorChanged(this, playbackError);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PlayerDelegate.onPlayerStateChanged(this, playWhenReady, playbackState);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerDelegate.onPlaylistMetadataChanged(this, mediaMetadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(int reason) {
        PlayerDelegate.onPositionDiscontinuity(this, reason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
        PlayerDelegate.onRenderedFirstFrame(this);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRepeatModeChanged(int repeatMode) {
        PlayerDelegate.onRepeatModeChanged(this, repeatMode);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        PlayerDelegate.onSeekBackIncrementChanged(this, seekBackIncrementMs);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        PlayerDelegate.onSeekForwardIncrementChanged(this, seekForwardIncrementMs);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        PlayerDelegate.onShuffleModeEnabledChanged(this, shuffleModeEnabled);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        PlayerDelegate.onSkipSilenceEnabledChanged(this, skipSilenceEnabled);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSurfaceSizeChanged(int width, int height) {
        PlayerDelegate.onSurfaceSizeChanged(this, width, height);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int reason) {
        PlayerDelegate.onTimelineChanged(this, timeline, reason);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        PlayerDelegate.onTrackSelectionParametersChanged(this, parameters);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        PlayerDelegate.onTracksChanged(this, tracks);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        GestureState gestureState = this.owner;
        // The shared Point is changed in place, so anything that holds it sees the new size.
        Point point = gestureState.videoSize;
        point.x = videoSize.width;
        point.y = videoSize.height;
        Intrinsics.areEqual(BuildFlags.debug, Boolean.TRUE);
        // The size is stored before updateVideoSize runs, so that call reads the new width and
        // height; the hasVideoSize flag is set only after it returns.
        gestureState.updateVideoSize();
        gestureState.hasVideoSize = true;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVolumeChanged(float volume) {
        PlayerDelegate.onVolumeChanged(this, volume);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onCues(List list) {
        PlayerDelegate.onCues(this, list);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
        GestureState gestureState = this.owner;
        // Only reason 0 resets the display; every other discontinuity reason is ignored.
        if (reason == 0) {
            VideoPlayerBinding videoPlayerBinding = gestureState.binding;
            if (videoPlayerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar progressBar2 = videoPlayerBinding.videoSeekbar;
            if (progressBar2 != null) {
                // The bar and the label both go back to zero, so they match the restarted
                // position.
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
