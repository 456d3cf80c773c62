/*
 * Groups static dispatch helpers, one per audio renderer event, each taking an
 * AudioRendererEventListener followed by that event's arguments. Every body is empty, so a call
 * returns at once and never reaches the listener. Because the class is abstract and has only
 * static members, it cannot be instantiated directly.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public abstract class AudioRendererEventHelper {
    /**
     * An exception passed in is neither rethrown nor recorded.
     */
    public static void dispatchAudioCodecError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    public static void dispatchAudioDecoderInitialized(AudioRendererEventListener audioRendererEventListener, String str, long j, long j2) {
    }

    public static void dispatchAudioDecoderReleased(AudioRendererEventListener audioRendererEventListener, String str) {
    }

    public static void dispatchAudioDisabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void dispatchAudioEnabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void dispatchAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, Format format) {
    }

    public static void dispatchAudioInputFormatChangedWithReuse(AudioRendererEventListener audioRendererEventListener, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void dispatchAudioPositionAdvancing(AudioRendererEventListener audioRendererEventListener, long j) {
    }

    public static void dispatchAudioSinkError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    public static void dispatchAudioUnderrun(AudioRendererEventListener audioRendererEventListener, int i, long j, long j2) {
    }

    public static void dispatchSkipSilenceEnabledChanged(AudioRendererEventListener audioRendererEventListener, boolean z) {
    }
}
