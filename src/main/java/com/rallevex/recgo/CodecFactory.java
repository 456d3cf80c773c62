package com.rallevex.recgo;

import android.hardware.camera2.params.OutputConfiguration;
import android.media.LoudnessCodecController;
import android.util.Size;
import com.google.common.util.concurrent.MoreExecutors;

public abstract class CodecFactory {
    public static OutputConfiguration createOutputConfiguration(int format, Size size) {
        return new OutputConfiguration(format, size);
    }

    /**
     * Update callbacks run on Guava's direct executor (media3's LoudnessCodecController passes
     * MoreExecutors.directExecutor(), whose DirectExecutor.INSTANCE this call read), so the
     * listener runs on whichever thread delivers the update, not the caller's.
     */
    public static LoudnessCodecController createLoudnessController(int sessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        return LoudnessCodecController.create(sessionId, MoreExecutors.directExecutor(), listener);
    }
}
