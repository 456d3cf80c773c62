/*
 * Player listener for VideoCompressActivity that reacts only when playback reaches its end. At
 * that point it updates two of the activity's state flags and shows the play icon through the
 * activity's view binding. Every other callback is overridden only to call the Player.Listener
 * default with the same arguments, so those overrides add no behavior of their own. Adding a
 * reaction to another player event means replacing the matching delegation below.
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
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;

import java.util.List;

public final class PlayerListener2 implements Player.Listener {
    /**
     * The activity whose flags and binding are changed when playback ends; the listener keeps a
     * strong reference to it for as long as the listener itself is held.
     */
    public final VideoCompressActivity activity;
    
    public PlayerListener2(VideoCompressActivity activity) {
        this.activity = activity;
    }
    
    /**
     * From here to the end of the class, every override except onPlaybackStateChanged forwards to
     * the interface default unchanged.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }
    
    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }
    
    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }
    
    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }
    
    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }
    
    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }
    
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }
    
    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }
    
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }
    
    /**
     * onLoadingChanged and onIsLoadingChanged both report loading state, and both go to the
     * defaults, so loading never affects the activity.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }
    
    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }
    
    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }
    
    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }
    
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, playbackState);
    }
    
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }
    
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Only STATE_ENDED is handled; idle, buffering and ready states do nothing, and this
        // override does not call the default.
        if (playbackState == Player.STATE_ENDED) {
            // The flags are set before the binding check, so they change even when the exception
            // below is thrown.
            activity.isResumed = true;
            activity.shouldPausePlayer = false;
            CompressBinding binding = activity.binding;
            // An unset binding raises Kotlin's uninitialized-property exception naming "binding";
            // that call always throws, and the throw null after it only ends the branch.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.ivPlay.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }
    
    /**
     * Player errors are not handled here; they reach only the default callback.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }
    
    /**
     * This combined callback also reports playback state, but only onPlaybackStateChanged reacts
     * to STATE_ENDED.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }
    
    /**
     * Both position-discontinuity overloads, with and without the old and new PositionInfo,
     * forward to the defaults; this listener only ever shows the play icon and never hides it
     * again.
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }
    
    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }
    
    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }
    
    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }
    
    @Override
    public void onSeekProcessed() {
        Player.Listener.super.onSeekProcessed();
    }
    
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }
    
    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }
    
    @Override
    public void onStaticMetadataChanged(List<Metadata> metadata) {
        Player.Listener.super.onStaticMetadataChanged(metadata);
    }
    
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }
    
    /**
     * The timeline overloads, with and without a manifest object, both forward to the defaults.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, manifest, reason);
    }
    
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }
    
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.Listener.super.onTracksChanged(trackGroups, trackSelections);
    }
    
    /**
     * The four-argument overload and the VideoSize overload both forward; video dimensions are not
     * applied to any view here.
     */
    @Override
    public void onVideoSizeChanged(int width0, int height0, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Player.Listener.super.onVideoSizeChanged(width0, height0, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
    
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }
    
    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }
}
