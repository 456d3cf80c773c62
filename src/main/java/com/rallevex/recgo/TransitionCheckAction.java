/*
 * Hit-test callback run per clip on a timeline view. Given a clip and its on-screen rectangle, it
 * returns whether the stored touch point lies inside. On a hit it looks in every track for the
 * clip right after the touched one. If that pair leaves enough room, it records an undo entry,
 * pauses playback and opens a transition panel for the boundary; otherwise it shows a toast. Every
 * hit also sets the shared callback's value to true.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.timeline.TimeLineView;

import java.util.List;

public final class TransitionCheckAction implements Function2 {
    public final HeartState callback;
    public final float touchX;
    public final float touchY;
    public final TimeLineView timeLineView;

    public TransitionCheckAction(float touchX, float touchY, TimeLineView timeLineView, HeartState heartState) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.timeLineView = timeLineView;
        this.callback = heartState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Clip clip = (Clip) obj;
        RectF rectF = (RectF) obj2;
        Intrinsics.checkNotNullParameter(clip, "clip");
        Intrinsics.checkNotNullParameter(rectF, "rectF");
        boolean contains;
        // RectF.contains counts the left and top edges as inside but not the right and bottom
        // ones, and returns false for an empty rectangle.
        if (rectF.contains(this.touchX, this.touchY)) {
            TimeLineView timeLineView = this.timeLineView;
            Timeline timeLine = timeLineView.getTimeLine();
            // Any hit returns true, even when the timeline is null or the touched clip has no
            // successor.
            contains = true;
            if (timeLine != null) {
                List<Track> tracks = timeLine.getTracks();
                if (tracks != null) {
                    for (Track track : tracks) {
                        // Reset for each track, so a track's first clip is never paired with a
                        // clip from the previous track.
                        Clip previousClip = null;
                        for (Clip nextClip : track.getClips()) {
                            // previousClip is null for a track's first clip, and areEqual(null,
                            // clip) is false because clip was null-checked. A match makes nextClip
                            // the touched clip's successor. The last clip in a track has no
                            // successor, so touching it opens nothing.
                            if (Intrinsics.areEqual(previousClip, clip)) {
                                ActionManagerListener listener = timeLineView.getListener();
                                if (listener != null) {
                                    Intrinsics.checkNotNull(previousClip);
                                    ActionManager actionManager = (ActionManager) listener;
                                    Intrinsics.checkNotNullParameter(nextClip, "nextClip");
                                    // Requires the listener to be an ActionManager whose activity
                                    // is a PreviewActivity; any other type throws
                                    // ClassCastException.
                                    PreviewActivity previewActivity = (PreviewActivity) actionManager.activity;
                                    // The transition may take at most half of the shorter clip, capped at 10 s in total.
                                    long shorterDuration = Math.min(Math.min(previousClip.getDurationUs(), nextClip.getDurationUs()),
                                            10000000L);
                                    long divisor = 2;
                                    long maxDuration = shorterDuration / divisor;
                                    // Less than 0.1 s of room refuses the transition. Clips of 150
                                    // ms and 4 s give 150000 / 2 = 75000 µs, so only the toast
                                    // appears. Clips of 30 s and 12 s give min(12000000, 10000000)
                                    // / 2 = 5000000 µs.
                                    if (maxDuration < 100000L) {
                                        previewActivity.showToast(R.string.toast_unable_transition);
                                    } else {
                                        // Keeps an existing transition duration. Otherwise it
                                        // starts at a quarter of the capped shorter clip, e.g.
                                        // 5000000 / 2 = 2500000 µs for the 30 s and 12 s pair.
                                        long currentDuration = previousClip.getTransitionDuration() == 0L ? maxDuration / divisor
                                                : previousClip.getTransitionDuration();
                                        // The record is built from previousClip before any change
                                        // and pushed before the panel opens. The same instance
                                        // goes to the change callback.
                                        ClipEditRecord editRecord = new ClipEditRecord(1, previousClip);
                                        previewActivity.pausePlayback();
                                        previewActivity.getEditHistory().push(editRecord);
                                        // Passes minimum 100000, maximum maxDuration and the
                                        // starting value, then the clip's present transition
                                        // duration, and its transition twice.
                                        TransitionData settings = new TransitionData(100000L, maxDuration, currentDuration,
                                                previousClip.getTransitionDuration(), previousClip.getTransition(),
                                                previousClip.getTransition());
                                        TransitionChangeCallback changeCallback = new TransitionChangeCallback(previousClip,
                                                previewActivity, track, editRecord);
                                        TransitionPanel panel = new TransitionPanel();
                                        panel.transitionData = settings;
                                        panel.listener = changeCallback;
                                        previewActivity.showPanel(panel);
                                    }
                                }
                            }
                            // Advanced for every clip, matched or not, so each pair of neighbours
                            // is checked exactly once.
                            previousClip = nextClip;
                        }
                    }
                }
            }
            // Set only on a hit; a miss leaves callback.value unchanged.
            this.callback.value = true;
        } else {
            contains = false;
        }
        return Boolean.valueOf(contains);
    }
}
