/*
 * Performs one operation on an AudioCapture, chosen by action: 0 pauses, 1 stops and queues an
 * end-of-stream input buffer, 2 resumes, and any other value releases the source, encoder and
 * their thread. MuxerRecorder posts action 1 from stopWithError and action 3 from release through
 * postOnRecordHandler. Pause and resume failures go to the capture's callback with the AudioRecord
 * state; stop and release failures are discarded. Unit is returned in every case.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.os.HandlerThread;

public final class RecorderTask implements Provider3 {
    public final int action;
    public final AudioCapture recorder;

    public RecorderTask(AudioCapture recorder, int action) {
        this.action = action;
        this.recorder = recorder;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0: { // Pause
                AudioCapture capture = recorder;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // With no audio source set, pause does nothing.
                AudioRecorder audioRecorder = capture.audioSource;
                if (audioRecorder != null) {
                    Object result;
                    try {
                        audioRecorder.stop(true);
                        MediaEncoder encoder = capture.getEngine();
                        MediaCodec codec = encoder.codec;
                        if (codec != null) {
                            // Flushing drops the codec's queued work, so the callback's stored
                            // input indices are cleared too and are not reused after resume.
                            codec.flush();
                        }
                        
                        CodecCallback callback = encoder.getCallback();
                        callback.inputQueue.clear();
                        callback.stopped = false;
                        encoder.needsFlush = true;
                        
                        // Marks the pause moment in nanoseconds; resume measures from it.
                        capture.timestamp = System.nanoTime();
                        capture.lastFrameTime = -2L;
                        result = unit;
                    } catch (Throwable t) {
                        result = kotlin.ResultKt.createFailure(t);
                    }
                    
                    Throwable exception = ResultKt2.exceptionOrNull(result);
                    if (exception != null) {
                        // Errors reach the callback only when one is set; otherwise they are
                        // dropped.
                        ErrorHandler callback = capture.callback;
                        if (callback != null) {
                            AudioRecorder src = capture.audioSource;
                            if (src != null) {
                                String message = "micRecorder暂停录制异常, AudioRecord初始化状态：" + src.getState() + " ";
                                callback.invoke(exception, message);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("recorder");
                                throw null;
                            }
                        }
                    }
                }
                break;
            }
            case 1: { // Stop: queue an end-of-stream input buffer
                AudioCapture capture = recorder;
                try {
                    AudioRecorder audioRecorder = capture.audioSource;
                    if (audioRecorder != null) {
                        // Stops the source for good (not a pause) before the end-of-stream marker
                        // is queued.
                        audioRecorder.stop(false);
                        MediaEncoder encoder = capture.getEngine();
                        long timestamp = capture.advancePosition(0);
                        encoder.getCallback().stopped = false;
                        
                        int bufferId;
                        // Polls with no delay until the index is anything other than -1, so this
                        // thread spins until an input buffer frees up. A result of -999 skips
                        // queueing.
                        do {
                            bufferId = encoder.getCallback().nextInputIndex();
                        } while (bufferId == -1);
                        
                        if (bufferId != -999) {
                            MediaCodec codec = encoder.codec;
                            if (codec != null) {
                                // An empty input buffer with flag 4,
                                // MediaCodec.BUFFER_FLAG_END_OF_STREAM, tells the encoder no more
                                // input follows.
                                codec.queueInputBuffer(bufferId, 0, 0, timestamp, 4);
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Any failure here is discarded, so a failed stop reports nothing.
                    kotlin.ResultKt.createFailure(t);
                }
                break;
            }
            case 2: { // Resume
                AudioCapture capture = recorder;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                AudioRecorder audioRecorder = capture.audioSource;
                if (audioRecorder != null) {
                    // The pause length in microseconds, e.g. 2_500_000_000 ns since the pause mark
                    // gives 2_500_000.
                    long timestamp = (System.nanoTime() - capture.timestamp) / 1000;
                    Object result;
                    try {
                        AudioRecorder src = capture.audioSource;
                        if (src != null) {
                            src.start();
                            MediaEncoder encoder = capture.getEngine();
                            encoder.start();
                            // Buffers take their times on from the position again: the pause is left
                            // out of the sound, as the video encoder leaves it out of the picture.
                            capture.lastFrameTime = -1L;
                            result = unit;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recorder");
                            throw null;
                        }
                    } catch (Throwable t) {
                        result = kotlin.ResultKt.createFailure(t);
                    }
                    
                    Throwable exception = ResultKt2.exceptionOrNull(result);
                    if (exception != null) {
                        exception.printStackTrace();
                        ErrorHandler callback = capture.callback;
                        if (callback != null) {
                            AudioRecorder src = capture.audioSource;
                            if (src != null) {
                                String message = "micRecorder恢复录制异常,AudioRecord录制状态 " + src.getState();
                                callback.invoke(exception, message);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("recorder");
                                throw null;
                            }
                        }
                    }
                }
                break;
            }
            default: { // Release
                AudioCapture capture = recorder;
                try {
                    AudioRecorder audioRecorder = capture.audioSource;
                    if (audioRecorder != null) {
                        // The source is released before the encoder; a null source throws inside
                        // the try and is discarded.
                        audioRecorder.release();
                        MediaEncoder encoder = capture.getEngine();
                        encoder.release(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recorder");
                        throw null;
                    }
                } catch (Throwable t) {
                    kotlin.ResultKt.createFailure(t);
                }
                
                // Outside the try, so the thread quits even when releasing failed; quitSafely lets
                // already-queued messages run first.
                HandlerThread thread = (HandlerThread) capture.secondaryLazy.getValue();
                thread.quitSafely();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
