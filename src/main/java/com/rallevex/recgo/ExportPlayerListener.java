/*
 * Reacts only to the ended state and ignores all other state changes. At the end it pauses through
 * the activity and then seeks to 0, so the next play starts from the beginning.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Player;
import com.rallevex.recgo.edit.ui.ExportShareActivity;

/**
 * Watches the export preview player: at the end of the file playback stops, the play button shows
 * again and the player goes back to the start.
 */
public final class ExportPlayerListener implements Player.Listener {
    public final ExportShareActivity activity;

    public ExportPlayerListener(ExportShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            activity.pausePlayback();
            Player player = activity.binding.playerView.getPlayer();
            // Without a player only the pause runs.
            if (player != null) {
                player.seekTo(0L);
            }
        }
    }
}
