/*
 * Each instance is posted as one step to the encoder's handler thread, so steps run in the order
 * they were posted. The paused flag guards pause and resume, so repeating either one does nothing.
 * Any failure goes to the recorder's errorLogger tagged with the step's kind, or is dropped when
 * no logger is set.
 */
package com.rallevex.recgo;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.HandlerThread;

/**
 * A step of the video encoder, run on its handler thread: 0 ends the input stream so the encoder
 * drains, 1 releases the encoder and its thread, 2 resumes and 3 pauses. While paused the encoder
 * drops the display's frames, and the pause length is taken off later timestamps.
 */
public final class RecordHandlerTask implements Runnable {
    public final VideoRecorder recorder;
    public final int kind;

    public RecordHandlerTask(VideoRecorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VideoRecorder recorder = this.recorder;
        MediaCodec codec = recorder.getEncoder().codec;
        try {
            switch (kind) {
                case 0:
                    // With no codec yet, ending the stream is skipped.
                    if (codec != null) {
                        codec.signalEndOfInputStream();
                    }
                    break;
                case 1:
                    recorder.getEncoder().release(true);
                    ((HandlerThread) recorder.videoQueue.getValue()).quitSafely();
                    break;
                case 2:
                    if (recorder.paused) {
                        // Times are in microseconds. Paused at 5,000,000 and resumed at 7,500,000,
                        // the offset grows by 2,500,000, and repeated pauses add up.
                        recorder.timeOffset += System.nanoTime() / 1000 - recorder.pauseTime;
                        recorder.paused = false;
                        suspend(codec, false);
                    }
                    break;
                default:
                    if (!recorder.paused) {
                        // Only the first pause of a run sets pauseTime, since a second pause finds
                        // paused already true.
                        recorder.pauseTime = System.nanoTime() / 1000;
                        recorder.paused = true;
                        suspend(codec, true);
                    }
                    break;
            }
        } catch (Throwable error) {
            ErrorHandler logger = recorder.errorLogger;
            if (logger != null) {
                logger.invoke(error, "videoRecorder task " + kind + " failure");
            }
        }
    }

    /**
     * Sets the codec's suspend parameter: 1 drops incoming frames and 0 accepts them again.
     * Nothing happens without a codec.
     */
    private static void suspend(MediaCodec codec, boolean suspend) {
        if (codec != null) {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, suspend ? 1 : 0);
            codec.setParameters(params);
        }
    }
}
