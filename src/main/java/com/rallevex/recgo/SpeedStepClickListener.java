/*
 * Moves the playback speed by one 5-percent step per click. The step is computed from the speed
 * bar's current progress, clamped, and handed to updateSpeed.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * The speed panel's slower (direction 0) and faster (direction 1) buttons: one seek-bar step, 0.05x, down or up,
 * from 0.25x to 2.00x.
 */
public final class SpeedStepClickListener implements View.OnClickListener {
    public final OverlayState controller;
    public final int direction;

    public SpeedStepClickListener(OverlayState controller, int direction) {
        this.controller = controller;
        this.direction = direction;
    }

    @Override
    public final void onClick(View view) {
        RecordPlaybackBinding speedBar = (RecordPlaybackBinding) controller.currentSegment;
        // The seek bar's progress p stands for a speed of (p * 5 + 25) percent, as in ProgressSeekListener.
        int speed = speedBar.seekSpeed.getProgress() * 5 + 25 + (direction == 0 ? -5 : 5);
        // Clamped to 25..200 percent, so slower at 25% (progress 0) stays at 25 and faster at 200%
        // stays at 200.
        controller.updateSpeed(Math.max(25, Math.min(200, speed)), false);
    }
}
