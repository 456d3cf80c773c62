/*
 * Self-reposting runnable that drives a TimeLineView frame by frame. Variant 0 auto-scrolls during
 * a drag; any other variant follows the view's fling scroller. Each pass updates the scroll state
 * and invalidates the view, then posts itself again while the motion continues. Returning without
 * posting ends the loop.
 */
package com.rallevex.recgo;

import com.rallevex.player.ui.timeline.TimeLineView;

public final class TimeLineScrollRunnable implements Runnable {
    public final int variant;
    public final TimeLineView timeLine;

    public TimeLineScrollRunnable(TimeLineView timeLine, int variant) {
        this.variant = variant;
        this.timeLine = timeLine;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                // Auto-scroll while a clip edge is dragged or a clip is dragged near the border.
                if (this.timeLine.selectedTrackClip != null) {
                    if (this.timeLine.timeChangingMode != null) {
                        TimeLineView view = this.timeLine;
                        // The edge is dragged by the auto distance, positive for LEFT and negative
                        // otherwise. The returned time change is converted to pixels at the
                        // current scale and added to scrollX, so the view follows the edge.
                        long updateUs = TimeLineView.dragClipEdge(view, view.autoScrollDirection == SnapEdge.LEFT ? this.timeLine.getAUTO_TIME_CHANGING_DISTANCE() : -this.timeLine.getAUTO_TIME_CHANGING_DISTANCE());
                        TimeLineView scrolledView = this.timeLine;
                        scrolledView.scrollX = scrolledView.scrollX + this.timeLine.timeToPixel(updateUs, this.timeLine.getScaleFactor());
                        this.timeLine.invalidate();
                        // Reposting every 16 ms keeps scrolling until a later pass finds neither
                        // condition and returns without posting.
                        this.timeLine.postDelayed(this, 16L);
                        return;
                    }
                    // Whole-clip drags scroll only within one track. Here LEFT and TOP use the
                    // negative distance, the opposite sign from the edge drag above.
                    if (this.timeLine.isDragging && !this.timeLine.isDraggingAcrossTracks) {
                        if (this.timeLine.autoScrollDirection == SnapEdge.LEFT) {
                            TimeLineView.scrollTimeline(-this.timeLine.getAUTO_TIME_CHANGING_DISTANCE(), 0.0f, this.timeLine);
                        } else if (this.timeLine.autoScrollDirection == SnapEdge.RIGHT) {
                            TimeLineView.scrollTimeline(this.timeLine.getAUTO_TIME_CHANGING_DISTANCE(), 0.0f, this.timeLine);
                        } else if (this.timeLine.autoScrollDirection == SnapEdge.TOP) {
                            TimeLineView.scrollTimeline(0.0f, -this.timeLine.getAUTO_TIME_CHANGING_DISTANCE(), this.timeLine);
                        } else if (this.timeLine.autoScrollDirection == SnapEdge.BOTTOM) {
                            TimeLineView.scrollTimeline(0.0f, this.timeLine.getAUTO_TIME_CHANGING_DISTANCE(), this.timeLine);
                        }
                        this.timeLine.invalidate();
                        this.timeLine.postDelayed(this, 16L);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Follow the scroller until the fling finishes.
                boolean isFinish = true;
                if (this.timeLine.scroller.computeScrollOffset()) {
                    // While the scroller still moves, thumbnail loading stays on and the runnable
                    // is posted for the next frame. Once it stops, loading is turned off and the
                    // progress update is flagged as finished.
                    isFinish = false;
                    this.timeLine.thumbnailLoader.setAllEnabled(true);
                    this.timeLine.post(this);
                } else {
                    this.timeLine.thumbnailLoader.setAllEnabled(false);
                }
                this.timeLine.scrollX = this.timeLine.scroller.getCurrX();
                this.timeLine.scrollY = this.timeLine.scroller.getCurrY();
                this.timeLine.setProgressInternal(this.timeLine.scrollX, isFinish);
                if (this.timeLine.getNeedUpdateSelectVideo()) {
                    this.timeLine.syncVideoSelection();
                }
                this.timeLine.invalidate();
                return;
        }
    }
}
