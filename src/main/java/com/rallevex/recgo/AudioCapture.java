/*
 * Builds platform AudioRecord instances for a recording pipeline and keeps a running sample
 * position. invokeAudioSource reads audioConfig.audioSource to choose the microphone, playback
 * capture, or both combined in a DualAudioRecorder, and gets each record from createAudioRecord.
 * advancePosition turns the sample counter into scaled timestamps. postOnRecordHandler queues work
 * on recordHandler, which must be assigned before that call.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class AudioCapture {
    public final int bufferSize = 1024;
    /**
     * Multiplier used by advancePosition; it stays 0 until assigned, so every returned timestamp
     * is 0 until then.
     */
    public float timeScale;

    public AudioRecorder audioSource;
    public EncodedDataCallback outputCallback;
    public Handler recordHandler;
    public ErrorHandler callback;

    public long position;
    public final ConcurrentLinkedDeque pendingTasks;
    public long timestamp;
    public long lastFrameTime;

    public final Provider3 captureConfigProvider;
    public final LazyValue engineLazy;
    public final LazyValue secondaryLazy;

    public AudioCapture(Provider3 captureConfigProvider) {
        this.captureConfigProvider = captureConfigProvider;
        ServiceFactory engineFactory = new ServiceFactory(19);
        engineLazy = new LazyValue(engineFactory);
        ServiceFactory secondaryFactory = new ServiceFactory(20);
        secondaryLazy = new LazyValue(secondaryFactory);
        lastFrameTime = -1L;
        pendingTasks = new ConcurrentLinkedDeque<>();
    }

    public final AudioRecord createAudioRecord(AudioConfig audioConfig, int bufferSizeInBytes, boolean capturePlayback) {
        // The format is fixed at 44100 Hz, 16-bit PCM, mono, whatever audioConfig holds.
        AudioRecord.Builder builder = new AudioRecord.Builder().setBufferSizeInBytes(bufferSizeInBytes)
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(44100).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_IN_MONO).build());
        // Playback capture needs API 29, where AudioPlaybackCaptureConfiguration exists, and the
        // provider must return that type or the cast throws. Every other case records from the
        // microphone.
        if (capturePlayback && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AudioRecordCompat.setPlaybackCaptureConfig(builder,
                    (AudioPlaybackCaptureConfiguration) captureConfigProvider.invoke());
        } else {
            builder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        AudioRecord record = builder.build();
        return record;
    }

    public final AudioRecorder invokeAudioSource(AudioConfig audioConfig, int bufferSizeInBytes) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            int source = audioConfig.audioSource;
            AudioSourceType type = AudioSourceType.MIC;
            // On API 29 and later, source 3 records the microphone and playback together.
            if (source == 3) {
                return new DualAudioRecorder(
                    createAudioRecord(audioConfig, bufferSizeInBytes, false),
                    createAudioRecord(audioConfig, bufferSizeInBytes, true),
                    new SwitchFunction2(8, this)
                );
            }
        }
        if (sdkInt >= Build.VERSION_CODES.Q) {
            int source = audioConfig.audioSource;
            AudioSourceType type = AudioSourceType.MIC;
            // On API 29 and later, source 1 records playback only; every other value, and every
            // source below API 29, falls back to the microphone.
            if (source == 1) {
                return new SingleAudioSource(createAudioRecord(audioConfig, bufferSizeInBytes, true));
            }
        }
        return new SingleAudioSource(createAudioRecord(audioConfig, bufferSizeInBytes, false));
    }

    /**
     * Returns the position from before sampleCount is added, scaled by timeScale and truncated to
     * long. For example, position 1000, timeScale 0.5 and sampleCount 256 return 500 and leave
     * position at 1256.
     */
    public final long advancePosition(int sampleCount) {
        long current = position;
        long scaled = (long) (current * timeScale);
        position = current + sampleCount;
        return scaled;
    }

    public final MediaEncoder getEngine() {
        return (MediaEncoder) engineLazy.getValue();
    }

    public final void postOnRecordHandler(Provider3 provider) {
        Handler handler = recordHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordHandler");
            throw null;
        }
        // The provider runs later on the handler's thread, not inside this call.
        handler.post(provider::invoke);
    }
}
