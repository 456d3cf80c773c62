/*
 * Forwards a track to modifyTrack on a FragmentedMp4Extractor. Kind 0 uses the Media3 types and
 * every other kind uses the ExoPlayer 2 types.
 */
package com.rallevex.recgo;

import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

public final class TrackModifier implements ValueTransform {
    public final Object target;
    public final int kind;

    public TrackModifier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        switch(this.kind) {
            case 0:
                // The target and input must match the library chosen by kind, or the casts throw
                // ClassCastException.
                return ((FragmentedMp4Extractor)this.target).modifyTrack((Track)input);
            default:
                return ((com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor)this.target).modifyTrack((com.google.android.exoplayer2.extractor.mp4.Track)input);
        }
    }
}
