/*
 * Keeps a five-state machine for polling an AudioTrack's playback timestamp, where each state
 * fixes the sampling interval in microseconds. On SDK 19 and later it wraps the track in a
 * PlaybackTimestamp and starts in state 0. Earlier it has no poller and stays in state 3, because
 * reset does nothing without a poller.
 */
package com.rallevex.recgo;

import android.media.AudioTrack;

import com.google.android.exoplayer2.util.Util;

public final class PlaybackPositionTracker {

    public final PlaybackTimestamp timestampPoller;

    public int state;
    public long sampleIntervalUs;
    public long lastTimestampUs;
    public long lastPositionUs;
    public long startTimeUs;

    public PlaybackPositionTracker(AudioTrack audioTrack) {
        if (Util.SDK_INT >= 19) {
            this.timestampPoller = new PlaybackTimestamp(audioTrack);
            this.reset();
        } else {
            this.timestampPoller = null;
            this.setState(3);
        }

    }

    public final void reset() {
        if (this.timestampPoller != null) {
            this.setState(0);
        }

    }

    /**
     * Only states 0 to 4 are valid; any other value throws IllegalStateException.
     */
    public final void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                // -1L is the sentinel for the last timestamp, and the position restarts at 0.
                this.lastTimestampUs = -1L;
                this.lastPositionUs = 0L;
                // Dividing nanoTime by 1000 converts it to microseconds, e.g. 5,000,000,000 ns
                // becomes 5,000,000 µs.
                this.startTimeUs = System.nanoTime() / 1000L;
                // 10,000 µs is 10 ms. States 2 and 3 wait 10,000,000 µs (10 s), and state 4 waits
                // 500,000 µs (0.5 s).
                this.sampleIntervalUs = 10000L;
                break;
            case 1:
                this.sampleIntervalUs = 10000L;
                break;
            case 2:
            case 3:
                this.sampleIntervalUs = 10000000L;
                break;
            case 4:
                this.sampleIntervalUs = 500000L;
                break;
            default:
                throw new IllegalStateException();
        }

    }
}
