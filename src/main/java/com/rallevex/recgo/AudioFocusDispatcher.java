/*
 * Receives audio focus changes from AudioManager and reposts each one onto focusHandler, wrapped
 * in a FocusChangeTask together with this dispatcher. The change is therefore handled on that
 * handler's thread rather than the caller's.
 */
package com.rallevex.recgo;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    public final AudioController audioController;
    public final Handler focusHandler;

    public AudioFocusDispatcher(AudioController audioController, Handler handler) {
        this.audioController = audioController;
        this.focusHandler = handler;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        this.focusHandler.post(new FocusChangeTask(focusChange, 0, this));
    }
}
