/*
 * Run once per clip rectangle with the track, the clip, a third argument it ignores and the
 * rectangle; a miss returns false, a hit returns true after claiming the clip. On a hit it stores
 * the selection, clears any time-changing mode, tells an ActionManager listener if one is set,
 * starts the drag, and gives long-press haptic feedback before a redraw.
 */
package com.rallevex.recgo;

import android.graphics.RectF;
import android.view.HapticFeedbackConstants;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.rallevex.player.ui.timeline.TimeLineView;

/**
 * A long press on the timeline (ViewGestureListener 7), tried on each clip rectangle: the clip
 * under the press is selected and its drag begins, a clip of the video track to change its place
 * among the video clips, any other to move it in time (TimeLineView's move and up handling).
 */
public final class ClipLongPressAction implements ClipDropListener {
    public final float touchX;
    public final float touchY;
    public final TimeLineView timeLineView;

    public ClipLongPressAction(float x, float y, TimeLineView view) {
        this.touchX = x;
        this.touchY = y;
        this.timeLineView = view;
    }

    @Override
    public final Object invoke(Object trackArg, Object clipArg, Object previousArg, Object rectArg) {
        Track track = (Track) trackArg;
        Clip clip = (Clip) clipArg;
        RectF rect = (RectF) rectArg;
        if (!rect.contains(touchX, touchY)) {
            return false;
        }
        TimeLineView view = timeLineView;
        // As TimelineClipHitTester: the bounds are kept in content coordinates.
        float offset = view.getScrollY();
        view.selectedTrackClip = new SelectedClip(track, clip, rect.top + offset, rect.bottom + offset, true);
        view.timeChangingMode = null;
        ActionManagerListener listener = view.getListener();
        if (listener != null) {
            ((ActionManager) listener).notifySelection(track, clip);
        }
        view.isDragging = true;
        // Set from the clip's own track type at press time, so it cannot change during the drag.
        view.isDraggingAcrossTracks = track.getType() == TrackType.VIDEO;
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        view.invalidate();
        return true;
    }
}
