/*
 * Static hooks shaped like AudioSink listener events, all with empty bodies, so calling any of
 * them leaves the passed listener untouched.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.audio.AudioSink;

public abstract class AudioSinkListenerEvents {

    public static void onPositionDiscontinuity(AudioSink.Listener listener) {}

    public static void onUnderrun(AudioSink.Listener listener, long bufferSize) {}

    public static void onPositionAdvancing(AudioSink.Listener listener, long playoutstate) {}

    public static void onAudioSinkError(AudioSink.Listener listener, Exception audioSinkError) {}
}
