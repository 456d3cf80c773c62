/*
 * Static no-op bodies for AudioSink callbacks and setters. Each method ignores the sink and every
 * argument, except the offload query, which returns a fixed answer.
 */
package com.rallevex.recgo;

import android.media.AudioDeviceInfo;

import androidx.media3.common.Format;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.audio.AudioOffloadSupport;
import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinkEventStubs {
    static public void setClock(AudioSink audioSink1, Clock clock) {
    }

    static public void onAudioSinkInitialized(AudioSink audioSink1) {
    }

    static public void onAudioOutputFormatChanged(AudioSink audioSink1, int i, int i2) {
    }

    static public void onAudioSessionChanged(AudioSink audioSink1, int i) {
    }

    /**
     * Returning the default unsupported value tells callers that no format can be played in
     * offload mode, for any sink or format.
     */
    static public AudioOffloadSupport getOffloadSupport(AudioSink audioSink1, Format format) {
        return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
    }

    static public void onAudioOffsetChanged(AudioSink audioSink1, long j) {
    }

    static public void setPlayerId(AudioSink audioSink1, PlayerId playerId) {
    }

    static public void onPreferredDeviceChanged(AudioSink audioSink1, AudioDeviceInfo audioDeviceInfo) {
    }
}
