/*
 * ExoPlayer listener for AudioEditActivity that reacts only to STATE_ENDED and hands it to
 * pausePlayback; it ignores every other state change.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Player;
import com.rallevex.recgo.edit.ui.AudioEditActivity;

/** The audio editor's player: when playback reaches the end, the editor goes back to paused. */
public final class PlayerEventListener3 implements Player.Listener {
    public final AudioEditActivity activity;

    public PlayerEventListener3(AudioEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            activity.pausePlayback();
        }
    }
}
