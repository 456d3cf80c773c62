/*
 * Sets up microphone capture and starts recording on the handler's looper when message 0 arrives.
 * Unless the config is muted, it has the AudioCapture host build an AudioRecorder for 44.1 kHz
 * mono 16-bit PCM, checks that it initialized, and sets its notification period, buffer size and
 * listener. If setup succeeds or audio is muted, it configures the host's encoder for mono AAC,
 * resets the position, starts the recorder when not muted and then starts the encoder. Failures in
 * either phase are caught as Kotlin Result failures and passed to the host's callback with a
 * diagnostic message instead of being thrown.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

import java.lang.ref.WeakReference;

/**
 * Handler shared by two unrelated uses, chosen by mode: mode 1 drives microphone capture for an
 * AudioCapture host (mode 0, a media browser connection's, is in RecorderMessageHandlerLibraryKinds).
 */
public final class RecorderMessageHandler extends Handler {
    /**
     * The only constructor shown sets this to 1; handleMessage still runs the capture path for any
     * value, since its switch has only a default branch.
     */
    public final int mode;
    /**
     * The AudioCapture host whose recorder, encoder, position and callback are read and written.
     */
    public final Object target;
    /**
     * The AudioConfig passed at construction; it supplies the muted flag and the audio source
     * number.
     */
    public Object peer;

    public RecorderMessageHandler(AudioCapture host, AudioConfig config, Looper looper) {
        super(looper);
        this.mode = 1;
        this.target = host;
        this.peer = config;
    }

    @Override
    public final void handleMessage(Message msg) {
        int i = mode;
        Object object = this.target;
        switch (i) {
            default:
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Only message 0 triggers capture; every other message is ignored.
                if (msg.what != 0) {
                    return;
                }
                AudioCapture audioCapture = (AudioCapture) object;
                AudioConfig audioConfig = (AudioConfig) peer;
                audioCapture.getClass();
                boolean muted = audioConfig.muted;
                int audioSource = audioConfig.audioSource;
                // Starts true so that a muted config skips recorder setup and goes straight to the
                // encoder.
                boolean startEncoder = true;
                if (!muted) {
                    Object setupResult;
                    try {
                        int bufferSamples;
                        bufferSamples = audioCapture.bufferSize;
                        // Error codes from this query mean the device rejects the format; throwing
                        // UnsupportedOperationException makes the failure path below wrap it as
                        // RecordingException code 1.
                        final int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        if (minBufferSize == AudioRecord.ERROR_BAD_VALUE || minBufferSize == AudioRecord.ERROR) {
                            throw new UnsupportedOperationException("Audio record param is not supported,sample rate: 44100, channels: " + 1);
                        }
                        // Each 16-bit sample is 2 bytes, so for example a bufferSize of 1024
                        // samples gives 2048 bytes.
                        final int bufferBytes = bufferSamples * 2;
                        // Microseconds per PCM byte: 1,000,000 / 44100 Hz / 1 channel / 2 bytes ≈
                        // 11.34 µs.
                        audioCapture.timeScale = 1000000.0f / 44100 / 1 / 2;
                        // The recorder is built with the minimum buffer size and stored on the
                        // host before the state check, so the failure paths can include its state
                        // message.
                        AudioRecorder created = audioCapture.invokeAudioSource(audioConfig, minBufferSize);
                        audioCapture.audioSource = created;
                        if (created.getState() != AudioRecord.STATE_INITIALIZED) {
                            StringBuilder message = new StringBuilder();
                            message.append("AudioRecord not initialized, state message: ");
                            AudioRecorder current = audioCapture.audioSource;
                            // These null checks throw, as with an uninitialized Kotlin property,
                            // if the recorder field was cleared between steps.
                            if (current == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recorder");
                                throw null;
                            }
                            message.append(current.getStateMessage());
                            message.append(", source: ");
                            message.append(audioSource);
                            message.append(", sample rate: 44100, buffer size: ");
                            message.append(minBufferSize);
                            throw new UnsupportedOperationException(message.toString());
                        }
                        AudioRecorder sizeRecorder = audioCapture.audioSource;
                        if (sizeRecorder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recorder");
                            throw null;
                        }
                        // With mono audio one frame is one sample, so position notifications
                        // arrive once every bufferSize samples.
                        sizeRecorder.setPositionNotificationPeriod(bufferSamples);
                        AudioRecorder bytesRecorder = audioCapture.audioSource;
                        if (bytesRecorder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recorder");
                            throw null;
                        }
                        bytesRecorder.setBufferSize(bufferBytes);
                        AudioRecorder listenerRecorder = audioCapture.audioSource;
                        if (listenerRecorder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recorder");
                            throw null;
                        }
                        listenerRecorder.listener = new LambdaDispatcher(22, audioCapture);
                        setupResult = Boolean.TRUE;
                    } catch (Throwable t) {
                        // Any throwable from setup, including the two
                        // UnsupportedOperationExceptions above, is kept as a failure value rather
                        // than rethrown.
                        setupResult = kotlin.ResultKt.createFailure(t);
                    }
                    Throwable error = ResultKt2.exceptionOrNull(setupResult);
                    if (error != null) {
                        String errorMessage;
                        // The recorder is non-null here only if creation got as far as assigning
                        // it, and only then is its state included.
                        AudioRecorder existing = audioCapture.audioSource;
                        if (existing != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("AudioRecord创建失败, source: ");
                            builder.append(audioSource);
                            builder.append(", state message: ");
                            builder.append(existing.getStateMessage());
                            builder.append(", sample rate: 44100");
                            errorMessage = builder.toString();
                        } else {
                            errorMessage = "AudioRecord创建失败, source: " + audioSource + ", sample rate: 44100";
                        }

                        // Unsupported-format and uninitialized errors are wrapped with code 1;
                        // anything else is passed on unchanged. With no callback set, the error is
                        // dropped.
                        if (error instanceof UnsupportedOperationException) {
                            ErrorHandler handler = audioCapture.callback;
                            if (handler != null) {
                                handler.invoke(new RecordingException(error, 1), errorMessage);
                            }
                        } else {
                            ErrorHandler handler = audioCapture.callback;
                            if (handler != null) {
                                handler.invoke(error, errorMessage);
                            }
                        }
                    }

                    // A failure value maps to null and then to false, so after a failed setup the
                    // encoder is never configured or started.
                    Boolean result = (Boolean) (setupResult instanceof kotlin.Result.Failure ? null : setupResult);
                    if (result != null) {
                        startEncoder = result.booleanValue();
                    } else {
                        startEncoder = false;
                    }
                }
                if (startEncoder) {
                    MediaEncoder engine = audioCapture.getEngine();
                    MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1);
                    format.setInteger(MediaFormat.KEY_BIT_RATE, 96000);
                    MediaEncoder.configure(engine, new EncoderInput(format, ""), null, new ErrorCallback(2, audioCapture), 4);
                    // Resets the capture position to zero before this recording session starts.
                    audioCapture.position = 0L;

                    Object startResult;
                    try {
                        if (!muted) {
                        AudioRecorder startRecorder = audioCapture.audioSource;
                        if (startRecorder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recorder");
                            throw null;
                        }

                        // When not muted, the recorder is started before the encoder so the encoder
                        // never starts without a live audio source.
                        startRecorder.start();
                        startRecorder = audioCapture.audioSource;
                        if (startRecorder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recorder");
                            throw null;
                        }

                        // A recorder that did not enter the recording state is turned into
                        // RecordingException code 2 before the encoder starts.
                        if (startRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                            throw new RecordingException((Throwable) null, 2);
                        }
                        }

                        audioCapture.getEngine().start();
                        startResult = Unit.INSTANCE;
                    } catch (Throwable t) {
                        startResult = kotlin.ResultKt.createFailure(t);
                    }

                    // A start failure is only reported, with the recorder's state when one exists;
                    // nothing here stops the recorder or encoder afterwards.
                    Throwable startError = ResultKt2.exceptionOrNull(startResult);
                    if (startError != null) {
                        ErrorHandler handler = audioCapture.callback;
                        if (handler != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("micRecorder开始录制异常，AudioRecord初始化状态：");
                            AudioRecorder stateRecorder = audioCapture.audioSource;
                            if (stateRecorder != null) {
                                builder.append(stateRecorder.getStateMessage());
                            }
                            handler.invoke(startError, builder.toString());
                        }
                    }
                }
                return;
        }
    }
}
