/*
 * Groups an MP4 track with its timescale and the track output it is paired with. sampleIndex is
 * the only mutable field and starts at zero.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp4.Track;

public final class TrackHolder {
    public int sampleIndex;
    public final Track track;
    public final Timescale timing;
    public final TrackOutput output;

    public TrackHolder(Track track, Timescale timing, TrackOutput output) {
        this.track = track;
        this.timing = timing;
        this.output = output;
    }
}
