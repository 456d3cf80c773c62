/*
 * Per-clip callback for timeline hit testing, built around a fixed touch point. When the point
 * lies inside a clip's rectangle, it records the selection on the TimeLineView, scrolls to the
 * clip, notifies any listener, redraws and sets the shared hit state to true. It returns true on a
 * hit; on a miss it changes nothing and returns false.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.timeline.TimeLineView;

public final class TimelineClipHitTester implements ClipDropListener {
    public final float touchX;
    public final float touchY;
    public final TimeLineView timeLineView;
    public final HeartState hitState;

    public TimelineClipHitTester(float x, float y, TimeLineView view, HeartState state) {
        this.touchX = x;
        this.touchY = y;
        this.timeLineView = view;
        this.hitState = state;
    }

    @Override
    public final Object invoke(Object trackArg, Object clipArg, Object otherClipArg, Object rectArg) {
        Track track = (Track) trackArg;
        Clip clip = (Clip) clipArg;
        Clip otherClip = (Clip) otherClipArg;
        RectF rectF = (RectF) rectArg;
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(clip, "clip");
        Intrinsics.checkNotNullParameter(rectF, "rectF");
        boolean hit;
        // The touch is tested against the rectangle as given, but the stored bounds add scrollY.
        // For example, a top of 100 with scrollY 250 is stored as 350.
        if (rectF.contains(touchX, touchY)) {
            float top = rectF.top;
            TimeLineView timelineView = timeLineView;
            float offset = timelineView.scrollY;
            float bottom = rectF.bottom + offset;
            timelineView.selectedTrackClip = new SelectedClip(track, clip, top + offset, bottom, true);
            timelineView.timeChangingMode = null;
            timelineView.scrollToClip(clip);
            ActionManagerListener listener = timelineView.getListener();
            if (listener != null) {
                ((ActionManager) listener).notifySelection(track, clip);
            }
            timelineView.invalidate();
            // The shared state records that some clip was hit, beyond this single call's return
            // value.
            hitState.value = true;
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }
}
