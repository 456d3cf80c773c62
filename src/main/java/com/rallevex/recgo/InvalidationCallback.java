/*
 * Single-method callback that the timeline's owner invokes to request a redraw.
 */
package com.rallevex.recgo;

/**
 * Asks a timeline view to redraw itself (ClickCallbacks over a TimeLineView).
 */
public interface InvalidationCallback {
    void refreshTimeline();
}
