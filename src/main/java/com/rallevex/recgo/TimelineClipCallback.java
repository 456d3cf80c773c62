/*
 * Per-clip drawing callback for TimeLineView. invoke() receives a track, a clip, the clip after it
 * and the clip's rectangle, and draws the clip onto the captured canvas with the stored offsets
 * and selected clip. Mode 0 also records the selected clip's rectangle for dragging, while other
 * modes draw every clip. Each call returns FALSE.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.timeline.TimeLineView;

public final class TimelineClipCallback implements ClipDropListener {
    public final int mode;
    public final TimeLineView view;
    public final Canvas canvas;
    public final int offsetX;
    public final int offsetY;
    public final Clip selectedClip;

    public TimelineClipCallback(TimeLineView timeLineView, Canvas canvas, int n, int n2, Clip clip, int n3) {
        this.mode = n3;
        this.view = timeLineView;
        this.canvas = canvas;
        this.offsetX = n;
        this.offsetY = n2;
        this.selectedClip = clip;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        switch (this.mode) {
            case 0: {
                Track track = (Track) object;
                Clip clip = (Clip) object2;
                Clip nextClip = (Clip) object3;
                RectF rectF = (RectF) object4;
                Integer[] timeScales = TimeLineView.TIME_SCALES;
                TimeLineView timeLineView = this.view;
                SelectedClip selected = timeLineView.selectedTrackClip;
                // areEqual treats two nulls as equal and otherwise uses equals(), so the match
                // follows Clip equality rather than identity.
                if (selected != null && Intrinsics.areEqual(selected.clip, clip)) {
                    // The selected clip's rectangle is copied into dragRect on every pass; while
                    // isDragging is set, the clip is not drawn here.
                    timeLineView.dragRect.set(rectF);
                    if (!timeLineView.isDragging) {
                        timeLineView.drawClip(clip, rectF, this.canvas, this.offsetX, this.offsetY, this.selectedClip, nextClip, track, false, true);
                    }
                } else {
                    timeLineView.drawClip(clip, rectF, this.canvas, this.offsetX, this.offsetY, this.selectedClip, nextClip, track, false, true);
                }
                return Boolean.FALSE;
            }
            default: {
                Track track = (Track) object;
                Clip clip = (Clip) object2;
                Clip nextClip = (Clip) object3;
                RectF rectF = (RectF) object4;
                Integer[] timeScales = TimeLineView.TIME_SCALES;
                this.view.drawClip(clip, rectF, this.canvas, this.offsetX, this.offsetY, this.selectedClip, nextClip, track, false, true);
                return Boolean.FALSE;
            }
        }
    }
}
