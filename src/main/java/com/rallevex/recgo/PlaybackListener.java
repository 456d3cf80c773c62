/*
 * Keeps PlayerActivity's controls in step with the ExoPlayer. Every isPlaying change swaps the
 * visibility of exo_play and exo_pause, and reaching STATE_ENDED shows the player view's
 * controller.
 */
package com.rallevex.recgo;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.rallevex.recgo.ui.activity.player.PlayerActivity;

/**
 * Player listener of PlayerActivity: exactly one of the play and pause buttons shows, the one
 * that fits the playing state; at the end of playback the controller is shown again.
 */
public final class PlaybackListener implements Player.Listener {
    public final PlayerActivity activity;

    public PlaybackListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // GONE also frees the hidden button's layout space, unlike INVISIBLE.
        activity.findViewById(R.id.exo_play).setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.exo_pause).setVisibility(isPlaying ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Idle, buffering and ready states leave the controller as it is.
        if (playbackState == Player.STATE_ENDED) {
            activity.binding.playerView.showController();
        }
    }
}
