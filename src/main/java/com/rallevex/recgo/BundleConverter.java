/*
 * Maps one object to another by a fixed operation chosen by an integer mode, so one Converter type
 * can stand for many conversions. Most modes either write a media object to a Bundle or rebuild
 * one from a Bundle. The others call static helpers or build an analytics collector from a Clock.
 * The mode is fixed at construction, and each apply call switches on it and casts the input to the
 * type that mode expects.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.MediaExtractorCompat;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;

import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;

public final class BundleConverter implements Converter {
    /**
     * Values 0 to 27 pick a listed case; every other value, negatives included, falls to the
     * default branch.
     */
    public final int mode;

    public BundleConverter(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        // A wrong input type for the mode fails with a ClassCastException at the cast, before any
        // conversion runs; for example, mode 6 expects a TrackGroupArray and returns its Bundle,
        // and mode 8 does the reverse.
        return switch (mode) {
            case 0 -> BundledExtractorsAdapter.À((Extractor) obj);
            case 1 -> ((Cue) obj).toSerializableBundle();
            case 2 -> CueGroup.À((Cue) obj);
            case 3 -> Cue.fromBundle((Bundle) obj);
            case 4 -> ((Cue) obj).toBinderBasedBundle();
            case 5 -> DefaultGainProvider.Builder.Á((Pair) obj);
            case 6 -> ((TrackGroupArray) obj).toBundle();
            case 7 -> ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
            case 8 -> TrackGroupArray.fromBundle((Bundle) obj);
            case 9 -> DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) obj);
            case 10 -> new DefaultAnalyticsCollector((Clock) obj);
            case 11 -> ((Label) obj).toBundle();
            case 12 -> Label.fromBundle((Bundle) obj);
            case 13 -> Format.À((Label) obj);
            case 14 -> MediaExtractorCompat.À((Extractor) obj);
            case 15 -> ((StreamKey) obj).toBundle();
            case 16 -> ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 17 -> StreamKey.fromBundle((Bundle) obj);
            case 18 -> MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            // Modes 19 and 20 take same-named Track classes from two different packages, so the
            // caller must pass the one that matches the mode.
            case 19 -> Mp4Extractor.À((Track) obj);
            case 20 -> androidx.media3.extractor.mp4.Mp4Extractor.À((androidx.media3.extractor.mp4.Track) obj);
            case 21 -> Timeline.Window.fromBundle((Bundle) obj);
            case 22 -> Timeline.Period.fromBundle((Bundle) obj);
            case 23 -> Format.fromBundle((Bundle) obj);
            case 24 -> TrackGroupArray.À((TrackGroup) obj);
            case 25 -> ((TrackGroup) obj).toBundle();
            case 26 -> TrackGroup.fromBundle((Bundle) obj);
            case 27 -> ((TrackSelectionOverride) obj).toBundle();
            // Reached by mode 28 and by any value outside 0 to 27, so an unexpected mode is
            // treated as a Bundle to be read as a TrackSelectionOverride.
            default -> TrackSelectionOverride.fromBundle((Bundle) obj);
        };
    }
}
