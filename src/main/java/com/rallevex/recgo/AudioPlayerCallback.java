/*
 * Holds the AudioPlayerActivity it was created with and adds no behaviour of its own.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

public final class AudioPlayerCallback implements Marker22 {
    public final AudioPlayerActivity activity;

    public AudioPlayerCallback(AudioPlayerActivity activity){
        this.activity = activity;
    }
}
