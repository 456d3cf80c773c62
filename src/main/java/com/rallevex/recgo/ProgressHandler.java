/*
 * Progress callback for a media player whose behaviour depends on its type. Type 0 updates a
 * PipRecordFragment's time labels and progress bar and stops the recording at the end. Type 1
 * pauses a clip and seeks back once its transition is complete. Any other type updates a
 * PreviewActivity's time labels, timeline and sticker visibility. Positions and durations are
 * divided by 1,000,000 before formatting, so they are handled as microseconds.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import com.rallevex.player.model.Clip;
import com.rallevex.player.ui.PreviewActivity;

public final class ProgressHandler {
    public final Object target;
    public final int type;

    /**
     * The target must be the class that the case for this type casts it to; otherwise onProgress
     * throws ClassCastException.
     */
    public ProgressHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final void onProgress(MediaPlayer2 mediaPlayer2, long position, long duration) {
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(mediaPlayer2, "mp");
                PipRecordFragment pipRecordFragment = (PipRecordFragment) this.target;
                long startTime = pipRecordFragment.startTime;
                // Times count from the fragment's startTime. For example, with startTime
                // 2,000,000, position 5,000,000 and duration 12,000,000, elapsed is 3,000,000 and
                // total is 10,000,000, so formatDuration receives 3 and 10.
                long elapsed = position - startTime;
                long total = duration - startTime;
                long microsPerSecond = 1000000;
                String formatDuration = AppHelpers.formatDuration(elapsed / microsPerSecond);
                FragmentPipRecordBinding binding = pipRecordFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.currentTimeText.setText(formatDuration);
                FragmentPipRecordBinding binding1 = pipRecordFragment.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding1.durationText.setText(AppHelpers.formatDuration(total / microsPerSecond));
                FragmentPipRecordBinding binding2 = pipRecordFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.progressTimeText.setText(formatDuration);
                // With elapsed 3,000,000 and total 10,000,000 the percent is 30. A total of 0
                // gives Infinity, which the cast turns into Integer.MAX_VALUE and which stops the
                // recording, or NaN when elapsed is also 0, which becomes 0.
                int percent = (int) (elapsed * 100.0f / total);
                FragmentPipRecordBinding binding3 = pipRecordFragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The bar is set in units of 10,000, or hundredths of a second, so an elapsed
                // value of 3,000,000 sets it to 300.
                binding3.progressBar.setProgress((int) (elapsed / 10000));
                if (percent >= 100) {
                    // The recording stops once elapsed reaches total.
                    pipRecordFragment.stopRecording(true);
                }
                return;
            }
            case 1: {
                Clip clip = (Clip) this.target;
                // At a transition progress of 1.0 or more, playback pauses and seeks to the media
                // end minus the transition duration.
                if (clip.calculateTransitionProgress(position) >= 1.0) {
                    mediaPlayer2.pauseInternal();
                    mediaPlayer2.seekTo(clip.getMediaEnd() - clip.getTransitionDuration());
                }
                return;
            }
            default: {
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                TextView currentTime = previewActivity.getBinding().timeText;
                long microsPerSecond = 1000000;
                currentTime.setText(AppHelpers.formatDuration(position / microsPerSecond));
                previewActivity.getBinding().durationText.setText(AppHelpers.formatDuration(duration / microsPerSecond));
                float progress = position * 100.0f / duration;
                // The timeline scrolls along only during playback (a 0..1 fraction); the text
                // sticker follows the position always.
                if (previewActivity.getPlayer().isPlaying()) {
                    previewActivity.getBinding().timeLineView.setProgress(progress / 100);
                }
                previewActivity.getBinding().editView.updateStickerVisibility(position);
                return;
            }
        }
    }
}
