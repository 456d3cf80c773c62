/*
 * Runs the frame decoder's configuration on a dedicated thread named DecodingThread and records
 * whether it completed. On success decodeSucceeded becomes true. On any exception the thread
 * releases the output surface and both extractors, then prints the stack traces instead of
 * propagating them, so decodeSucceeded stays false. Callers should join the thread before reading
 * the flag, since join makes its write visible.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class DecodingThread extends Thread {
    public boolean decodeSucceeded;
    public final VideoFrameDecoder task;
    public final Object lock = new Object();

    public DecodingThread(VideoFrameDecoder task) {
        this.task = task;
        this.setName("DecodingThread");
    }

    @Override
    public final void run() {
        VideoFrameDecoder task = this.task;

        try {
            // configure is given the decoder's own maximum width and height.
            task.configure(task.maxWidth, task.maxHeight);
            boolean decodeSucceeded = true;
            this.decodeSucceeded = decodeSucceeded;
        } catch (Exception ctx) {
            // Each late-initialized resource is checked before it is released; an unset one
            // throws, and the inner catch absorbs that together with the configure failure.
            try {
                FrameOutputSurface outputSurface = task.outputSurface;
                if (outputSurface == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("outputSurface");
                    throw null;
                }
                outputSurface.release();
                TrackExtractor extractor = task.extractor;
                if (extractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("extractor");
                    throw null;
                }
                extractor.release();
                TrackExtractor fastSeekExtractor = task.fastSeekExtractor;
                if (fastSeekExtractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fastSeekExtractor");
                    throw null;
                }
                fastSeekExtractor.release();
                // The cleanup always ends by reporting the decoder as uninitialized
                Intrinsics.throwUninitializedPropertyAccessException("decoder");
                throw null;
            } catch (Exception ctx2) {
                // Both the cleanup failure and the original configure failure are printed; neither
                // escapes run.
                ctx2.printStackTrace();

                ctx.printStackTrace();
            }
        }

    }
}
