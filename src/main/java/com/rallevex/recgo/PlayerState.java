/*
 * Holds one snapshot of player state built from ExoPlayer types: the timeline, the playing and
 * buffered periods, positions, tracks, the error and the play flags. Most fields are final, and
 * each copyWith method builds a new instance that carries every field over except the one or few
 * it replaces, sharing the same object references. Only the three volatile position fields can
 * change after construction, and a copy takes whatever values they hold at the moment it is made.
 * createDummy builds an empty starting state.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;

import java.util.List;

public final class PlayerState {
    /**
     * Its period uid is a fresh Object, so it equals only ids built on that same instance;
     * createDummy uses it for both the playing and the buffered period.
     */
    public static final MediaSource.MediaPeriodId DUMMY_MEDIA_PERIOD_ID = new MediaSource.MediaPeriodId(new Object());
    public final MediaSource.MediaPeriodId bufferedPeriodId;
    /**
     * Volatile and not final, so it can be updated in place and read across threads; positionUs
     * and totalBufferedDurationUs work the same way.
     */
    public volatile long bufferedPositionUs;
    public final long contentPositionUs;
    public final boolean isLoading;
    public final MediaSource.MediaPeriodId periodId;
    public volatile long positionUs;
    public final boolean sleepingForOffload;
    public final long startPositionUs;
    public final Timeline timeline;
    public final TrackGroupArray trackGroups;
    public final TrackSelectorResult trackSelectorResult;
    public volatile long totalBufferedDurationUs;
    public final int playbackState;
    public final ExoPlaybackException playbackError;
    public final List staticMetadata;
    public final boolean playWhenReady;
    public final int suppressionReason;
    public final PlaybackParameters playbackParameters;
    public final boolean offloadEnabled;

    /**
     * Takes nineteen arguments, several of them adjacent longs or booleans, so a swapped pair
     * still compiles; every copy method must pass them in exactly this order.
     */
    public PlayerState(Timeline timeline, MediaSource.MediaPeriodId periodId, long startPositionUs, long contentPositionUs, int playbackState, ExoPlaybackException playbackError, boolean isLoading, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List staticMetadata, MediaSource.MediaPeriodId bufferedPeriodId, boolean playWhenReady, int suppressionReason, PlaybackParameters playbackParameters, long positionUs, long bufferedPositionUs, long totalBufferedDurationUs, boolean offloadEnabled, boolean sleepingForOffload) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.contentPositionUs = contentPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.bufferedPeriodId = bufferedPeriodId;
        this.playWhenReady = playWhenReady;
        this.suppressionReason = suppressionReason;
        this.playbackParameters = playbackParameters;
        this.positionUs = positionUs;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.offloadEnabled = offloadEnabled;
        this.sleepingForOffload = sleepingForOffload;
    }

    /**
     * Starts from nothing: an empty timeline and track groups, the dummy id for both periods, a
     * start position of Long.MIN_VALUE + 1, playback state 1, no error, ImmutableObjectList.EMPTY
     * as metadata, zero positions and buffered durations, default parameters and every flag false.
     * Only the track selector result comes from the caller.
     */
    public static PlayerState createDummy(TrackSelectorResult trackSelectorResult) {
        ImmutableListIterator iterator = ImmutableListSupport.EMPTY_ITERATOR;
        MediaSource.MediaPeriodId mediaPeriodId = DUMMY_MEDIA_PERIOD_ID;
        return new PlayerState(Timeline.EMPTY, mediaPeriodId, -9223372036854775807L, 0L, 1, null, false, TrackGroupArray.EMPTY, trackSelectorResult, ImmutableObjectList.EMPTY, mediaPeriodId, false, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, false, false);
    }

    /**
     * Replaces only bufferedPeriodId with the argument; periodId keeps its current value.
     */
    public final PlayerState copyWithPeriodId(MediaSource.MediaPeriodId periodId) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, periodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.offloadEnabled, this.sleepingForOffload);
    }

    /**
     * Replaces the playing period, the start, content and buffered positions, the total buffered
     * duration, the tracks, the selector result and the metadata in one step. positionUs is
     * carried over unchanged, and the second argument is the total buffered duration, not a
     * position.
     */
    public final PlayerState copyWithNewPosition(MediaSource.MediaPeriodId periodId, long totalBufferedDurationUs, long startPositionUs, long contentPositionUs, long bufferedPositionUs, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List staticMetadata) {
        return new PlayerState(this.timeline, periodId, startPositionUs, contentPositionUs, this.playbackState, this.playbackError, this.isLoading, trackGroups, trackSelectorResult, staticMetadata, this.bufferedPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.positionUs, bufferedPositionUs, totalBufferedDurationUs, this.offloadEnabled, this.sleepingForOffload);
    }

    /**
     * Changes only offloadEnabled; sleepingForOffload is carried over as it is.
     */
    public final PlayerState copyWithOffloadEnabled(boolean offloadEnabled) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.bufferedPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, offloadEnabled, this.sleepingForOffload);
    }

    /**
     * Takes the suppression reason before the flag, the reverse of the constructor's order, and
     * replaces just these two fields.
     */
    public final PlayerState copyWithPlayWhenReady(int suppressionReason, boolean playWhenReady) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.bufferedPeriodId, playWhenReady, suppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.offloadEnabled, this.sleepingForOffload);
    }

    /**
     * Passing null gives a copy with no error; every other field is carried over.
     */
    public final PlayerState copyWithPlaybackError(ExoPlaybackException playbackError) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.bufferedPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.offloadEnabled, this.sleepingForOffload);
    }

    /**
     * Replaces only the playback parameters; the positions are copied over untouched.
     */
    public final PlayerState copyWithPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.bufferedPeriodId, this.playWhenReady, this.suppressionReason, playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.offloadEnabled, this.sleepingForOffload);
    }

    /**
     * Only the state number changes; the error and the positions stay as they are.
     */
    public final PlayerState copyWithPlaybackState(int playbackState) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.bufferedPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.offloadEnabled, this.sleepingForOffload);
    }

    /**
     * Swaps in the new timeline but keeps both period ids and all positions as they were.
     */
    public final PlayerState copyWithTimeline(Timeline timeline) {
        return new PlayerState(timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.bufferedPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.offloadEnabled, this.sleepingForOffload);
    }
}
