/*
 * Runnable that changes a VideoUsageControl's Á field. Id 0 calls decrementAndGet on it and logs
 * through Logger.È if the result is below zero, and through Logger.À otherwise. Any other id calls
 * incrementAndGet and logs through Logger.À.
 */
package com.rallevex.recgo;

import androidx.camera.camera2.internal.VideoUsageControl;
import androidx.camera.core.Logger;

public final class VideoUsageRunnable implements Runnable {
    public final int $r8$classId;
    public final VideoUsageControl f$0;

    public VideoUsageRunnable(VideoUsageControl videoUsageControl, int i) {
        this.$r8$classId = i;
        this.f$0 = videoUsageControl;
    }

    @Override
    public final void run() {
        if (this.$r8$classId != 0) {
            this.f$0.Á.incrementAndGet();
            Logger.À("VideoUsageControl");
            return;
        }
        VideoUsageControl videoUsageControl = this.f$0;
        if (videoUsageControl.Á.decrementAndGet() < 0) {
            Logger.È("VideoUsageControl");
        } else {
            Logger.À("VideoUsageControl");
        }
    }
}
