/*
 * Static audio renderer event hooks, one per AudioRendererEventListener event, each taking the
 * listener followed by that event's data. Every method body is empty, so a call neither forwards
 * the event to the listener nor reads its arguments. The class is abstract, holds no state, and
 * its methods are called on the class itself.
 */
package com.rallevex.recgo;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioEventNotifier {
    /**
     * With empty bodies, code that needs the listener to see an event has to call the listener's
     * own method rather than these.
     */
    public static void onAudioCodecError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    public static void onAudioDecoderInitialized(AudioRendererEventListener audioRendererEventListener, String str, long timestamp, long duration) {
    }

    public static void onAudioDecoderReleased(AudioRendererEventListener audioRendererEventListener, String str) {
    }

    public static void onAudioDisabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void onAudioEnabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void onAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void onAudioPositionAdvancing(AudioRendererEventListener audioRendererEventListener, long j) {
    }

    public static void onAudioSessionIdChanged(AudioRendererEventListener audioRendererEventListener, int i) {
    }

    public static void onAudioSinkError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    public static void onAudioTrackInitialized(AudioRendererEventListener audioRendererEventListener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    public static void onAudioTrackReleased(AudioRendererEventListener audioRendererEventListener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    /**
     * bufferSizeMs and elapsedMs are accepted but unused, like every other parameter in this
     * class.
     */
    public static void onAudioUnderrun(AudioRendererEventListener audioRendererEventListener, int i, long bufferSizeMs, long elapsedMs) {
    }

    public static void onSkipSilenceEnabledChanged(AudioRendererEventListener audioRendererEventListener, boolean z) {
    }
}
