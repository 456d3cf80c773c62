/*
 * A gesture listener whose double tap writes the tap position into the ScaleGestureHelper held in
 * target and arms its pointer state. Because type is final and always 6, the switch always takes
 * that branch and the superclass call after it is never reached.
 */
package com.rallevex.recgo;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * An uncalled platform-internal kind moved out of ViewGestureListener (R8 merged it into it): type
 * 6, the double tap that starts ScaleGestureDetector's anchored scale (built only by the
 * ScaleGestureHelper copy, which nothing constructs).
 */
final class ViewGestureListenerLibraryKinds extends GestureDetector.SimpleOnGestureListener {
    public final int type = 6;
    /**
     * Must hold a ScaleGestureHelper before any double tap arrives; onDoubleTap casts it without
     * checking.
     */
    public Object target;

    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        switch (type) {
            case 6: {
                // A null event throws here, before any field of the helper is written.
                Intrinsics.checkNotNullParameter(e, "e");
                final ScaleGestureHelper scaleGestureHelper = (ScaleGestureHelper) target;
                scaleGestureHelper.downX = e.getX();
                scaleGestureHelper.downY = e.getY();
                // Records the double-tap position and sets the pointer state to 1, ready for
                // whatever gesture follows; returning true consumes the double tap.
                scaleGestureHelper.pointerState = 1;
                return true;
            }
        }
        return super.onDoubleTap(e);
    }
}
