package com.rallevex.recgo;

import android.media.MediaPlayer;

/**
 * Reports every MediaPlayer error as unhandled.
 */
public final class AudioPlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // The error is not handled here.
        return false;
    }
}
