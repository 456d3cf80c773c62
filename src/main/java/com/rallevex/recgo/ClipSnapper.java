/*
 * Snaps a dragged clip edge on a timeline to nearby points: the playhead time, or the start or end
 * of any other clip. prepareSnapping must run first to collect candidate times from every track
 * and to seed the start and end sets with the dragged clip's own edges. During a drag, snapToEdge
 * or snapToEdgeFiltered is called on each move. Each call refreshes the pixel-based threshold,
 * prunes far-away entries from that edge's set, and asks findSnapPoint for a point. A point kept
 * in the set cannot be snapped to again until the edge moves more than the threshold away from it.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.HapticFeedbackConstants;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.timeline.TimeLineView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ClipSnapper {
    /**
     * Last position handled; -1 means none yet, and a repeat of the same position returns at once.
     */
    public long lastPosition;
    /**
     * Points this edge started at or already snapped to. They are excluded from snapping until the
     * drag moves more than snapThreshold away.
     */
    public final LinkedHashSet<Long> startSnapPoints = new LinkedHashSet<>();
    public final LinkedHashSet<Long> endSnapPoints = new LinkedHashSet<>();
    public final ArrayList<Long> snapCandidates = new ArrayList<>();
    /**
     * Snap distance in timeline time units, converted from snapDistanceDp through the view's
     * pixelToTime and refreshed when the zoom changes.
     */
    public long snapThreshold;
    public final float snapDistanceDp;
    public float scaleFactor;
    public int zoomLevel;

    public ClipSnapper(float snapDistanceDp) {
        this.lastPosition = -1;
        this.snapDistanceDp = snapDistanceDp;
    }

    public final void prepareSnapping(TimeLineView timeLineView, Timeline timeline, Clip clip) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        updateZoomState(timeLineView);
        this.startSnapPoints.clear();
        this.endSnapPoints.clear();
        this.snapCandidates.clear();
        for (Track track : timeline.getTracks()) {
            Iterator<Clip> its = track.getClips().iterator();
            while (its.hasNext()) {
                Clip nextClip = its.next();
                if (!Intrinsics.areEqual(nextClip, clip)) {
                    this.snapCandidates.add(Long.valueOf(nextClip.getMediaStart()));
                    this.snapCandidates.add(Long.valueOf(nextClip.getMediaEnd()));
                }
            }
        }
        // The clip's own edges start in the sets, so an edge does not snap back to where it began.
        this.startSnapPoints.add(clip.getMediaStart());
        this.endSnapPoints.add(clip.getMediaEnd());
    }

    public final Long findSnapPoint(LinkedHashSet<Long> linkedHashSet, TimeLineView timeLineView, long previousPosition, long position) {
        long time = timeLineView.getCurrentTime();
        // The playhead is checked before clip edges, so it wins when both are in range.
        if (isSnapCandidate(linkedHashSet, time, position, previousPosition)) {
            return Long.valueOf(time);
        }
        Iterator<Long> it = this.snapCandidates.iterator();
        while (it.hasNext()) {
            long longValue = it.next();
            if (isSnapCandidate(linkedHashSet, longValue, position, previousPosition)) {
                return Long.valueOf(longValue);
            }
        }
        return null;
    }

    public final boolean isSnapCandidate(LinkedHashSet<Long> linkedHashSet, long point, long position, long previousPosition) {
        // A point qualifies only when it is not in the excluded set, is strictly closer than
        // snapThreshold, and lies exactly at the position or in the direction of motion. Example
        // with threshold 50, previous 100 and position 120: point 140 gives delta 20 and ratio
        // 20/20 = 1 > 0, so it snaps. Point 110 gives delta -10 and ratio -2, so it is rejected.
        // With no motion, any nonzero delta gives ratio 0 and fails.
        long delta = point - position;
        return (linkedHashSet.contains(point) || (Math.abs(delta) >= this.snapThreshold) || !(delta == 0 || (position - previousPosition) / (double) delta > 0)) ? false : true;
    }

    /**
     * Returns the snapped position if a point within [minPosition, maxPosition] is found, else position.
     */
    public final long snapToEdge(TimeLineView timeLineView, Clip clip, SnapEdge snapEdge, long previousPosition, long position, long minPosition, long maxPosition) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        updateZoomState(timeLineView);
        // A repeated position is returned unchanged, with no pruning and no feedback.
        if (position == this.lastPosition) {
            return position;
        }
        this.lastPosition = position;
        LinkedHashSet<Long> linkedHashSet = snapEdge == SnapEdge.LEFT ? this.startSnapPoints : this.endSnapPoints;
        Iterator<Long> itr = linkedHashSet.iterator();
        while (itr.hasNext()) {
            // Points now left far behind are dropped, so they can be snapped to again later.
            if (Math.abs(position - itr.next()) > this.snapThreshold) {
                snapEdge.toString();
                itr.remove();
            }
        }
        Long findSnapPoint = findSnapPoint(linkedHashSet, timeLineView, previousPosition, position);
        if (findSnapPoint == null) {
            return position;
        }
        long longValue = findSnapPoint;
        // A snap point outside the allowed range is ignored and the raw position is kept.
        if (longValue < minPosition || longValue > maxPosition) {
            return position;
        }
        // Remembering the point excludes it from later calls until the edge moves more than
        // snapThreshold from it.
        linkedHashSet.add(findSnapPoint);
        snapEdge.toString();
        // The haptic tap is forced whatever the system setting, once for each successful snap.
        timeLineView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        return findSnapPoint;
    }

    public final long snapToEdgeFiltered(TimeLineView timeLineView, Clip clip, SnapEdge snapEdge, long previousPosition, long position, long minPosition, long maxPosition) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        updateZoomState(timeLineView);
        if (position == this.lastPosition) {
            return position;
        }
        this.lastPosition = position;
        LinkedHashSet<Long> linkedHashSet = snapEdge == SnapEdge.LEFT ? this.startSnapPoints : this.endSnapPoints;
        Iterator<Long> it = linkedHashSet.iterator();
        while (it.hasNext()) {
            if (Math.abs(position - it.next()) > this.snapThreshold) {
                it.remove();
            }
        }
        // A clip whose duration is exactly 100000 gets feedback and skips snapping entirely.
        if (clip.getDurationUs() == 100000) {
            timeLineView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            return position;
        }
        // For video and audio, reaching either limit gives feedback and keeps the
        // position.
        if (clip.getType() == ClipType.VIDEO || clip.getType() == ClipType.AUDIO) {
            if (position == minPosition) {
                timeLineView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                return position;
            }
            if (position == maxPosition) {
                timeLineView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                return position;
            }
        }
        // From here on the logic matches snapToEdge.
        Long findSnapPoint = findSnapPoint(linkedHashSet, timeLineView, previousPosition, position);
        if (findSnapPoint == null) {
            return position;
        }
        long longValue = findSnapPoint;
        if (longValue < minPosition || longValue > maxPosition) {
            return position;
        }
        linkedHashSet.add(findSnapPoint);
        timeLineView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        return findSnapPoint;
    }

    public final void updateZoomState(TimeLineView timeLineView) {
        // Recomputes only when the scale moved by 0.01 or more or the zoom level changed, which
        // avoids a pixelToTime call on every move.
        if (Math.abs(this.scaleFactor - timeLineView.getScaleFactor()) < 0.01d && this.zoomLevel == timeLineView.getZoomLever()) {
            return;
        }
        this.scaleFactor = timeLineView.getScaleFactor();
        this.zoomLevel = timeLineView.getZoomLever();
        this.snapThreshold = timeLineView.pixelToTime(this.snapDistanceDp);
    }
}
