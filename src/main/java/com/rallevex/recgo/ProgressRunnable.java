/*
 * Self-reposting tick for AudioEditActivity's playback. Each run reads the player position and
 * pauses at the clip's source end. Otherwise it moves the marker, updates the label and posts
 * itself again 30 ms later. The loop ends once playing is false, the binding or player is gone, or
 * the end is reached.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Player;
import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.edit.ui.audio.AudioTimeLineView;

/**
 * Kind 4 follows the audio editor's playback: while it plays, the timeline marker and the position
 * label follow the player, and playback pauses at the end of the trimmed clip.
 */
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ProgressRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        AudioEditActivity activity = (AudioEditActivity) target;
        PlayerControlsBinding binding = activity.binding;
        if (!activity.playing || binding == null) {
            return;
        }
        Player player = binding.playerView.getPlayer();
        if (player == null) {
            return;
        }
        AudioTimeLineView timeLine = binding.timeLineView;
        // getCurrentPosition is in ms, and ×1000 gives the timeline's µs, so 12 345 ms becomes 12
        // 345 000 µs.
        long positionUs = player.getCurrentPosition() * 1000L;
        if (positionUs >= timeLine.getCurrentClip().getSourceEndTimeUs()) {
            activity.pausePlayback();
            return;
        }
        timeLine.markerTimeUs = positionUs;
        timeLine.invalidate();
        binding.firstLabel.setText(AudioEditActivity.formatTime(positionUs / 1000L));
        ((android.os.Handler) activity.lazyHandler.getValue()).postDelayed(this, 30L);
    }
}
