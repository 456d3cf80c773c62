/*
 * Wraps one media period of a playlist entry and tracks its track selection and sample streams.
 * The constructor maps the concatenated period uid to its child source, creates the period there,
 * and clips it when an end position is known. selectTracks(float, Timeline) produces a result,
 * which the other selectTracks applies to the period, and release frees the period through the
 * same source list. Holders form a chain through next, and only the last holder in the chain
 * enables or disables its track selections.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.AbstractConcatenatedTimeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ClippingMediaPeriod;
import com.google.android.exoplayer2.source.EmptySampleStream;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;

public final class MediaPeriodHolder {

    public boolean prepared;

    public boolean hasEnabledTracks;

    public boolean renderersReady;

    /**
     * The following holder in the chain; while it is null this holder is the last one and toggles
     * its own selections.
     */
    public MediaPeriodHolder next;

    public final RendererCapabilities[] rendererCapabilities;

    /**
     * Added to the period's start position to give renderer time; see
     * getStartPositionRendererTime.
     */
    public long rendererPositionOffsetUs;

    public final TrackSelector trackSelector;

    public final MediaSourceList mediaSourceList;

    public final Object uid;

    public MediaPeriodInfo info;

    public TrackGroupArray trackGroups;

    public TrackSelectorResult trackSelectorResult;

    /**
     * Indexed by renderer, like mayRetainStreamFlags; the constructor sizes both arrays to the
     * renderer count.
     */
    public final SampleStream[] sampleStreams;

    public final boolean[] mayRetainStreamFlags;

    /**
     * Either the period created by the source or a ClippingMediaPeriod around it, depending on
     * endPositionUs.
     */
    public final Object mediaPeriod;

    public MediaPeriodHolder(RendererCapabilities[] rendererCapabilitiesArr, long j, TrackSelector trackSelector, Allocator allocator, MediaSourceList mediaSourceList, MediaPeriodInfo mediaPeriodInfo, TrackSelectorResult trackSelectorResult) {
        this.rendererCapabilities = rendererCapabilitiesArr;
        this.rendererPositionOffsetUs = j;
        this.trackSelector = trackSelector;
        this.mediaSourceList = mediaSourceList;
        MediaSource.MediaPeriodId mediaPeriodId = mediaPeriodInfo.id;
        this.uid = mediaPeriodId.periodUid;
        this.info = mediaPeriodInfo;
        this.trackGroups = TrackGroupArray.EMPTY;
        this.trackSelectorResult = trackSelectorResult;
        this.sampleStreams = new SampleStream[rendererCapabilitiesArr.length];
        this.mayRetainStreamFlags = new boolean[rendererCapabilitiesArr.length];
        long startPositionUs = mediaPeriodInfo.startPositionUs;
        long endPositionUs = mediaPeriodInfo.endPositionUs;
        Object childTimelineUid = AbstractConcatenatedTimeline.getChildTimelineUidFromConcatenatedUid(mediaPeriodId.periodUid);
        MediaSource.MediaPeriodId childPeriodId = mediaPeriodId.copyWithPeriodUid(AbstractConcatenatedTimeline.getChildPeriodUidFromConcatenatedUid(mediaPeriodId.periodUid));
        // The child holder must already be registered in idToHolder; a missing one fails
        // checkNotNull.
        MaskedMediaSourceHolder mediaSourceHolder = Assertions.checkNotNull((MaskedMediaSourceHolder) mediaSourceList.idToHolder.get(childTimelineUid));
        // The holder is queued for deferred release before its period exists, and the queue is
        // processed only after the new period is recorded in mediaPeriods and periodToHolder.
        mediaSourceList.deferredReleases.add(mediaSourceHolder);
        MediaSourceHolder mediaSourceHolder2 = (MediaSourceHolder) mediaSourceList.activeSources.get(mediaSourceHolder);
        if (mediaSourceHolder2 != null) {
            mediaSourceHolder2.mediaSource.enable(mediaSourceHolder2.listener);
        }
        mediaSourceHolder.mediaPeriods.add(childPeriodId);
        MediaPeriod createPeriod = mediaSourceHolder.maskingSource.createPeriod(childPeriodId, allocator, startPositionUs);
        mediaSourceList.periodToHolder.put(createPeriod, mediaSourceHolder);
        mediaSourceList.releaseDeferredSources();
        // Clipping applies only when endPositionUs is neither ExoPlayer's unset time
        // (Long.MIN_VALUE + 1) nor Long.MIN_VALUE; the clip starts at 0 and ends at endPositionUs.
        this.mediaPeriod = endPositionUs != -9223372036854775807L && endPositionUs != Long.MIN_VALUE
                ? new ClippingMediaPeriod(createPeriod, true, 0L, endPositionUs)
                : createPeriod;
    }

    public final long selectTracks(TrackSelectorResult trackSelectorResult, long j, boolean z, boolean[] zArr) {
        int i = 0;
        while (true) {
            if (i >= trackSelectorResult.length) {
                break;
            }
            boolean[] zArr2 = this.mayRetainStreamFlags;
            boolean retain = true;
            // A stream is kept only when no reset is forced and renderer i's selection is
            // unchanged; with z true, every flag is false.
            if (z || !trackSelectorResult.isEquivalent(this.trackSelectorResult, i)) {
                retain = false;
            }
            zArr2[i] = retain;
            i++;
        }
        int i2 = 0;
        while (true) {
            RendererCapabilities[] rendererCapabilitiesArr = this.rendererCapabilities;
            if (i2 >= rendererCapabilitiesArr.length) {
                break;
            }
            SampleStream[] sampleStreamArr = this.sampleStreams;
            // Streams of track type 7 are cleared before the period selects, then replaced below
            // by EmptySampleStream for enabled renderers of that type.
            if (rendererCapabilitiesArr[i2].getTrackType() == 7) {
                sampleStreamArr[i2] = null;
            }
            i2++;
        }
        // Old selections are disabled before the result is swapped and the new ones are enabled
        // after it, so each selection is toggled on the matching result.
        disableTrackSelections();
        this.trackSelectorResult = trackSelectorResult;
        enableTrackSelections();
        MediaPeriod period = (MediaPeriod) this.mediaPeriod;
        ExoTrackSelection[] exoTrackSelectionArr = trackSelectorResult.selections;
        boolean[] zArr3 = this.mayRetainStreamFlags;
        SampleStream[] sampleStreamArr2 = this.sampleStreams;
        // The period fills sampleStreams and the reset flags in zArr, and returns the position it
        // will actually play from; this method returns that position.
        long selectTracks = period.selectTracks(exoTrackSelectionArr, zArr3, sampleStreamArr2, zArr, j);
        int i3 = 0;
        while (true) {
            RendererCapabilities[] rendererCapabilitiesArr2 = this.rendererCapabilities;
            if (i3 >= rendererCapabilitiesArr2.length) {
                break;
            }
            if (rendererCapabilitiesArr2[i3].getTrackType() == 7 && this.trackSelectorResult.isRendererEnabled(i3)) {
                sampleStreamArr2[i3] = new EmptySampleStream();
            }
            i3++;
        }
        // hasEnabledTracks becomes true only if some non-null stream belongs to a renderer not of
        // type 7. Every non-null stream must belong to an enabled renderer, and every null stream
        // to a null selection.
        this.hasEnabledTracks = false;
        int i4 = 0;
        while (true) {
            SampleStream[] sampleStreamArr3 = this.sampleStreams;
            if (i4 < sampleStreamArr3.length) {
                if (sampleStreamArr3[i4] != null) {
                    Assertions.checkState(trackSelectorResult.isRendererEnabled(i4));
                    if (this.rendererCapabilities[i4].getTrackType() != 7) {
                        this.hasEnabledTracks = true;
                    }
                } else {
                    Assertions.checkState(trackSelectorResult.selections[i4] == null);
                }
                i4++;
            } else {
                return selectTracks;
            }
        }
    }

    public final void disableTrackSelections() {
        if (this.next == null) {
            int i = 0;
            while (true) {
                TrackSelectorResult trackSelectorResult = this.trackSelectorResult;
                if (i < trackSelectorResult.length) {
                    boolean isRendererEnabled = trackSelectorResult.isRendererEnabled(i);
                    ExoTrackSelection exoTrackSelection = this.trackSelectorResult.selections[i];
                    if (isRendererEnabled && exoTrackSelection != null) {
                        exoTrackSelection.disable();
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    public final void enableTrackSelections() {
        if (this.next == null) {
            int i = 0;
            while (true) {
                TrackSelectorResult trackSelectorResult = this.trackSelectorResult;
                if (i < trackSelectorResult.length) {
                    boolean isRendererEnabled = trackSelectorResult.isRendererEnabled(i);
                    ExoTrackSelection exoTrackSelection = this.trackSelectorResult.selections[i];
                    if (isRendererEnabled && exoTrackSelection != null) {
                        exoTrackSelection.enable();
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    public final long getBufferedPositionUs() {
        // Before preparation the start position is returned. After it, a period with no enabled
        // tracks counts as fully buffered, and Long.MIN_VALUE maps to durationUs; a period
        // reporting 5,000,000 returns that value as it is.
        if (!this.prepared) {
            return this.info.startPositionUs;
        }
        long bufferedPositionUs;
        if (this.hasEnabledTracks) {
            bufferedPositionUs = ((MediaPeriod) this.mediaPeriod).getBufferedPositionUs();
        } else {
            bufferedPositionUs = Long.MIN_VALUE;
        }
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return this.info.durationUs;
        }
        return bufferedPositionUs;
    }

    public final long getStartPositionRendererTime() {
        // A start of 2,000,000 µs with an offset of 1,000,000 gives a renderer time of 3,000,000.
        return this.info.startPositionUs + this.rendererPositionOffsetUs;
    }

    public final TrackSelectorResult selectTracks(float f, Timeline timeline) throws ExoPlaybackException {
        TrackGroupArray trackGroupArray = this.trackGroups;
        MediaSource.MediaPeriodId mediaPeriodId = this.info.id;
        // Selection uses the current trackGroups, which start as EMPTY. The result is not applied
        // here; it is only returned, after every non-null selection gets the playback speed f.
        TrackSelectorResult selectTracks = this.trackSelector.selectTracks(this.rendererCapabilities, trackGroupArray, mediaPeriodId, timeline);
        for (ExoTrackSelection exoTrackSelection : selectTracks.selections) {
            if (exoTrackSelection != null) {
                exoTrackSelection.onPlaybackSpeed(f);
            }
        }
        return selectTracks;
    }

    public final void release() {
        disableTrackSelections();
        long endPositionUs = this.info.endPositionUs;
        MediaSourceList sourceList = this.mediaSourceList;
        Object period = this.mediaPeriod;
        try {
            // Unwraps the ClippingMediaPeriod under the same end-position test the constructor
            // used to wrap it, so the source list receives the period it created.
            if (endPositionUs != -9223372036854775807L && endPositionUs != Long.MIN_VALUE) {
                sourceList.releasePeriod(((ClippingMediaPeriod) period).mediaPeriod);
                return;
            }
            sourceList.releasePeriod((MediaPeriod) period);
        } catch (RuntimeException e) {
            Log.e("MediaPeriodHolder", "Period release failed.", e);
        }
    }
}
