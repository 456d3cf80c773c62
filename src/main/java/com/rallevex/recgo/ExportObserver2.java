/*
 * Routes the share screen's taps through one ValueCallback3 type chosen by kind. It reads and sets
 * the activity's playing and sharing flags and drives the player held by its player view.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.rallevex.recgo.edit.ui.ExportShareActivity;

/**
 * Clicks on the export share screen, picked by kind: 0 closes, 1 finishes with RESULT_OK, 2 shares
 * the exported file, 3 starts playback, and any other kind (a tap on the video) pauses it.
 */
public final class ExportObserver2 implements ValueCallback3 {
    public final ExportShareActivity activity;
    public final int kind;

    public ExportObserver2(ExportShareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        ExportShareActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // RESULT_OK marks a completed flow; kind 0 finishes with the default cancelled
                // result instead.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 2:
                // sharing is set and playback paused before the share sheet opens.
                activity.sharing = true;
                activity.pausePlayback();
                CommentPrefs.Companion.shareVideo(activity, activity.videoFile, activity.getString(R.string.share_to));
                break;
            case 3: {
                // The player view may have no player yet; the tap then does nothing and playing
                // keeps its old value.
                Player player = activity.binding.playerView.getPlayer();
                if (player != null) {
                    activity.playing = true;
                    activity.binding.previousButton.setVisibility(View.GONE);
                    player.play();
                }
                break;
            }
            default:
                activity.pausePlayback();
                break;
        }
        // Every kind returns Unit.
        return kotlin.Unit.INSTANCE;
    }
}
