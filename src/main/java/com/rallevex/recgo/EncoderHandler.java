/*
 * Runs encoder setup on the looper's thread. The encoder, display and config are fixed at
 * construction, so message 0 needs no arguments.
 */
package com.rallevex.recgo;

import android.hardware.display.VirtualDisplay;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The video encoder's handler on its own thread: message 0 configures the encoder for the display
 * and starts it; pause, resume, stop and release run here as RecordHandlerTasks.
 */
public final class EncoderHandler extends Handler {
    public final VideoRecorder encoder;
    public final VirtualDisplay display;
    public final EncoderConfig config;

    public EncoderHandler(VideoRecorder encoder, VirtualDisplay display, EncoderConfig config, Looper looper) {
        super(looper);
        this.encoder = encoder;
        this.display = display;
        this.config = config;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Other codes are ignored. A runnable posted to a Handler runs without reaching
        // handleMessage, so the posted tasks do not pass through here.
        if (msg.what == 0) {
            VideoRecorder.prepareEncoder(encoder, display, config);
        }
    }
}
