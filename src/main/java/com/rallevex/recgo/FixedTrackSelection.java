/*
 * Track selection that never changes: it always reports selected index 0 with reason 0 and no
 * data, and updateSelectedTrack does nothing. Playback therefore stays on the first of the given
 * tracks as ordered by BaseTrackSelection, which sorts them by decreasing bitrate.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;

import java.util.List;

public final class FixedTrackSelection extends BaseTrackSelection {

    @Override
    public final int getSelectedIndex() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
                                          long availableDurationUs, List queue,
                                          MediaChunkIterator[] mediaChunkIterators) {
        // no-op
    }

    public FixedTrackSelection(TrackGroup group, int[] tracks) {
        super(group, tracks);
    }
}
