/*
 * When a MediaPlayer finishes preparing, seeks it to position 0 so playback starts at the
 * beginning.
 */
package com.rallevex.recgo;

import android.media.MediaPlayer;

import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = AudioPlayerActivity.INITIAL_ZERO;
        mediaPlayer.seekTo(0);
    }
}
