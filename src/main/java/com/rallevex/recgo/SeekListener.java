/*
 * Pauses and resumes the periodic progress updates around a drag by removing and reposting
 * activity.progressRunnable on the activity's progress handler.
 */
package com.rallevex.recgo;

import android.os.Handler;

import com.google.android.material.slider.Slider;
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

/**
 * Touch listener of the audio player's slider: while the user drags, the progress runnable stops
 * writing the position into the slider; on release it runs again if playback is on. The seek
 * itself is done by the change listener (SliderChangeListener3, action 0).
 */
public final class SeekListener implements Slider.OnSliderTouchListener {
    public final AudioPlayerActivity activity;

    public SeekListener(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        ((Handler) activity.progressHandler.getValue()).removeCallbacks(activity.progressRunnable);
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        // While paused, no updates run; a delay of 0 runs the runnable on the handler looper's
        // next pass.
        if (activity.playWhenReady) {
            ((Handler) activity.progressHandler.getValue()).postDelayed(activity.progressRunnable, 0L);
        }
    }
}
