package com.rallevex.recgo;

import android.hardware.camera2.params.OutputConfiguration;
import android.media.LoudnessCodecController;
import android.util.Size;

public abstract class CodecFactory {
    public static OutputConfiguration createOutputConfiguration(int format, Size size) {
        return new OutputConfiguration(format, size);
    }

    /**
     * Update callbacks run on CodecCallbackExecutor.INSTANCE, so the listener must cope with that
     * executor's thread, not the caller's.
     */
    public static LoudnessCodecController createLoudnessController(int sessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        return LoudnessCodecController.create(sessionId, CodecCallbackExecutor.INSTANCE, listener);
    }
}
