package com.rallevex.recgo;

import android.media.MediaPlayer;

/**
 * Prepared callback of the audio player. AudioPlayerActivity prepares synchronously and starts
 * playback itself, so nothing is left to do here.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
    }
}
