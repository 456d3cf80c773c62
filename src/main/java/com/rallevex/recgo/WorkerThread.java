/*
 * Thread whose job is chosen by mode. In mode 0 it drains the pending queue of a WaveformLoader,
 * extracting a waveform for each clip, until the queue is empty or an extraction fails. It then
 * clears the loader's workerThread reference.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Process;

import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.rallevex.player.model.MediaSource;

import java.util.Objects;

import java.nio.ByteBuffer;

public final class WorkerThread extends Thread {
    public final int mode;
    public final Object target;

    public WorkerThread(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void run() {
        int i = mode;
        if (i == 0) {
            WaveformLoader loader = (WaveformLoader) target;

            Object result;
            MediaSource clip;
            while(true) {
                clip = null;
                try {
                    // Only the poll is done under the queue's lock, so other threads can keep
                    // adding clips while an extraction runs.
                    synchronized(loader.pendingQueue) {
                        clip = (MediaSource)loader.pendingQueue.poll();
                    }

                    // An empty queue ends the loop with a Unit result, which means success.
                    if (clip == null) {
                        result = Unit.INSTANCE;
                        break;
                    }

                    WaveformLoader.extractWaveform(loader, clip);
                } catch (Throwable e) {
                    // The first failure stops the loop, and any clips still queued are left there.
                    result = ResultKt.createFailure(e);
                    break;
                }
            }

            Throwable error = ResultKt2.exceptionOrNull(result);
            if (error != null) {
                // Only the failure's stack trace is printed; the thread exits normally either way.
                error.printStackTrace();
                Objects.toString(clip);
            }

            ((WaveformLoader)target).workerThread = null;
        }
        // Modes 1 and 2 (nothing constructs them) are in WorkerThreadLibraryKinds.java.

    }

}
