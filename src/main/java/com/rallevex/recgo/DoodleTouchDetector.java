/*
 * Every touch event goes to both gesture detectors, which are built on the same listener. After
 * that the listener's onTouchUp is called directly on ACTION_UP or ACTION_CANCEL, so it hears the
 * end of every gesture, including cancelled ones.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Feeds the image editor's touches to a TouchGestureListener: taps and drags through a
 * GestureDetector, pinches through a ScaleGestureDetector, and the lift of the finger directly.
 */
public final class DoodleTouchDetector implements TouchDetector {
    public final TouchGestureListener listener;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public boolean usesGestureDetector = true;

    public DoodleTouchDetector(Context context, TouchGestureListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, listener);
        // With long press off, a finger held still never fires onLongPress, and a slow drag stays
        // a scroll.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scaleDetector = new ScaleGestureDetector(context, listener);
    }

    public boolean onTouch(MotionEvent event) {
        // The detectors' return values are ignored and the method always returns true, so the view
        // keeps getting the rest of each gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onTouchUp(event);
        }
        return true;
    }
}
