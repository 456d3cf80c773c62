/*
 * One listener per player control, with its action fixed by kind at construction. invoke ignores
 * the clicked view and always returns Unit.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

/**
 * Click actions of the audio player, picked by kind: 0 closes the player, 1 shares the file,
 * 2 (the finish button of the export-share layout) closes it too, 3 toggles play and pause.
 */
public final class ControlClickListener implements ValueCallback3 {
    public final AudioPlayerActivity activity;
    public final int kind;

    public ControlClickListener(AudioPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        switch (kind) {
            case 0:
            case 2:
                activity.finish();
                break;
            case 1:
                CommentPrefs.Companion.shareAudio(activity, activity.filePath);
                break;
            default:
                // Kind 3 and any unlisted kind land here. The flag is flipped first so that
                // updatePlayback applies the new state.
                activity.playWhenReady = !activity.playWhenReady;
                activity.updatePlayback();
                break;
        }
        return Unit.INSTANCE;
    }
}
