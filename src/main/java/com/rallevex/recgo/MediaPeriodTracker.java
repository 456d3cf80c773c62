/*
 * Works out which queued media period the player is currently in, and keeps a map from the
 * relevant period ids to the timeline that holds each one. findCurrentPeriodId compares the
 * player's period uid and ad position against each id. updateTimelines rebuilds the map on each
 * timeline change from the queue plus the current id, or from the primary, secondary and current
 * ids when the queue is empty. Ids whose period has left the new timeline keep the timeline stored
 * for them earlier.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class MediaPeriodTracker {
    public MediaSource.MediaPeriodId currentPeriodId;
    public MediaSource.MediaPeriodId primaryPeriodId;
    public MediaSource.MediaPeriodId secondaryPeriodId;
    public final Timeline.Period period;
    public GlobalState periodQueue;
    public HashedImmutableMap periodTimelines;

    /**
     * Starts with an empty queue and an empty timeline map, while the three period ids start as
     * null.
     */
    public MediaPeriodTracker(Timeline.Period period) {
        this.period = period;
        GlobalStateMarker marker = GlobalState.MARKER;
        this.periodQueue = ImmutableObjectList.EMPTY;
        this.periodTimelines = HashedImmutableMap.EMPTY;
    }

    public static MediaSource.MediaPeriodId findCurrentPeriodId(Player player, GlobalState queue,
            MediaSource.MediaPeriodId fallbackId, Timeline.Period period) {
        Timeline currentTimeline = player.getCurrentTimeline();
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        Object periodUid;
        // The uid stays null for an empty timeline, and no id matches it then.
        if (currentTimeline.isEmpty()) {
            periodUid = null;
        } else {
            periodUid = currentTimeline.getUidOfPeriod(currentPeriodIndex);
        }
        // During content playback, the position is converted from ms to microseconds and shifted
        // by the period's offset in its window, and the next ad group after that point is looked
        // up. While an ad plays, or when the timeline is empty, the value is -1.
        int nextAdGroupIndex = !player.isPlayingAd() && !currentTimeline.isEmpty()
                ? currentTimeline.getPeriod(currentPeriodIndex, period)
                .getAdGroupIndexAfterPositionUs(com.google.android.exoplayer2.C.msToUs(player.getCurrentPosition())
                - period.getPositionInWindowUs()) : -1;
        // Returns the first queued id that matches, so queue order decides between several
        // matches.
        for (int i = 0; i < queue.size(); i++) {
            MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) queue.get(i);
            if (matchesPlayerState(mediaPeriodId, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(),
                    player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return mediaPeriodId;
            }
        }
        // The fallback id is tried only when the queue is empty. With a non-empty queue and no
        // match, the result is null.
        if (queue.isEmpty() && fallbackId != null && matchesPlayerState(fallbackId, periodUid, player.isPlayingAd(),
                player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
            return fallbackId;
        }
        return null;
    }

    /** Ad periods match on ad group and ad index, content periods on the next ad group. */
    public static boolean matchesPlayerState(MediaSource.MediaPeriodId mediaPeriodId, Object periodUid, boolean isPlayingAd,
            int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        if (!mediaPeriodId.periodUid.equals(periodUid)) {
            return false;
        }
        if (isPlayingAd) {
            if (mediaPeriodId.adGroupIndex == adGroupIndex && mediaPeriodId.adIndexInAdGroup == adIndexInAdGroup) {
                return true;
            }
        } else if (mediaPeriodId.adGroupIndex == -1 && mediaPeriodId.nextAdGroupIndex == nextAdGroupIndex) {
            return true;
        }
        return false;
    }

    public final void addTimeline(MapBuilder builder, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
        // Null ids are skipped. A timeline that still contains the id's period wins; otherwise the
        // timeline stored by the previous update is reused, and if there was none the id is left
        // out of the new map.
        if (mediaPeriodId != null) {
            if (timeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1) {
                builder.put(mediaPeriodId, timeline);
            } else {
                Timeline storedTimeline = (Timeline) this.periodTimelines.get(mediaPeriodId);
                if (storedTimeline != null) {
                    builder.put(mediaPeriodId, storedTimeline);
                }
            }
        }
    }

    public final void updateTimelines(Timeline timeline) {
        // Builds a fresh map each time, so ids that are no longer tracked drop out.
        MapBuilder builder = new MapBuilder(4);
        if (this.periodQueue.isEmpty()) {
            addTimeline(builder, this.primaryPeriodId, timeline);
            // The secondary and current ids are added only when they differ from an id already
            // added, so each of the three fixed ids is put at most once.
            if (!DateUtils2.equalsSafe(this.secondaryPeriodId, this.primaryPeriodId)) {
                addTimeline(builder, this.secondaryPeriodId, timeline);
            }
            MediaSource.MediaPeriodId mediaPeriodId = this.currentPeriodId;
            if (!DateUtils2.equalsSafe(mediaPeriodId, this.primaryPeriodId) && !DateUtils2.equalsSafe(mediaPeriodId, this.secondaryPeriodId)) {
                addTimeline(builder, mediaPeriodId, timeline);
            }
        } else {
            for (int i = 0; i < this.periodQueue.size(); i++) {
                addTimeline(builder, (MediaSource.MediaPeriodId) this.periodQueue.get(i), timeline);
            }
            MediaSource.MediaPeriodId mediaPeriodId2 = this.currentPeriodId;
            // The current id is added after the queue only if the queue does not already hold it.
            if (!this.periodQueue.contains(mediaPeriodId2)) {
                addTimeline(builder, mediaPeriodId2, timeline);
            }
        }
        // The map is replaced only after every put, because addTimeline reads the previous map
        // while the new one is being built.
        this.periodTimelines = builder.build();
    }
}
