/*
 * Touch handling for a TouchTracker listener that ignores the event and reports it as not
 * consumed.
 */
package com.rallevex.recgo;

import android.view.MotionEvent;

import androidx.media3.exoplayer.video.spherical.TouchTracker;

public abstract class TouchTrackerStubs {
    public static boolean handleTouchEvent(TouchTracker.Listener listener1, MotionEvent motionEvent) {
        return false;
    }
}
