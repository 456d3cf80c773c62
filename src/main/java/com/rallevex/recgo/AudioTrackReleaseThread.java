/*
 * Flushes and releases an AudioTrack on a separate named thread, then signals the sink's
 * releasingConditionVariable.
 */
package com.rallevex.recgo;

import android.media.AudioTrack;

import com.google.android.exoplayer2.audio.DefaultAudioSink;

public final class AudioTrackReleaseThread extends Thread {

    public final DefaultAudioSink sink;
    public final AudioTrack track;

    public AudioTrackReleaseThread(DefaultAudioSink sink, AudioTrack audioTrack) {
        super("ExoPlayer:AudioTrackReleaseThread");
        this.sink = sink;
        this.track = audioTrack;
    }

    @Override
    public final void run() {
        DefaultAudioSink defaultAudioSink = this.sink;
        AudioTrack audioTrack = this.track;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            // Sits in finally so the variable is opened even when flush or release throws;
            // otherwise anything waiting on it would stay blocked.
            defaultAudioSink.releasingConditionVariable.open();
        }
    }
}
