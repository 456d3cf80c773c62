/*
 * Forwards touch events to a GestureDetector only while the touched view is checked; for an
 * unchecked view it returns false and leaves the event unconsumed.
 */
package com.rallevex.recgo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckableGestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public CheckableGestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The view must implement Checkable, or this cast throws ClassCastException.
        if (((Checkable) view).isChecked()) {
            return this.gestureDetector.onTouchEvent(motionEvent);
        }
        return false;
    }
}
