/*
 * Gives one static method per AudioSink.Listener callback, each taking the listener plus that
 * callback's arguments. Every body is empty, so calling any of them leaves the listener and its
 * arguments untouched and has no effect.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinkListenerNoOps {
    public static void notifyAudioCapabilitiesChanged(AudioSink.Listener listener) {
    }

    public static void notifyAudioSessionIdSet(AudioSink.Listener listener, int i) {
    }

    public static void notifyError(AudioSink.Listener listener, Exception e) {
    }

    public static void notifyTrackInitialized(AudioSink.Listener listener, AudioSink.AudioTrackConfig config) {
    }

    public static void notifyTrackReleased(AudioSink.Listener listener, AudioSink.AudioTrackConfig config) {
    }

    public static void notifyBufferEmptying(AudioSink.Listener listener) {
    }

    public static void notifyBufferFull(AudioSink.Listener listener) {
    }

    public static void notifyPositionChange(AudioSink.Listener listener, long j) {
    }

    public static void notifySilenceSkipped(AudioSink.Listener listener) {
    }
}
