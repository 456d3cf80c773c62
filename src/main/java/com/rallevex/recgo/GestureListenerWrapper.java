/*
 * Wraps another GestureCallbacks2 and forwards every callback to it, while tracking whether a
 * scroll is under way and whether onItemLongPressed has fired since the last down. onDown clears
 * both flags. The first onScroll of a run marks scrolling and sends the starting event to the
 * listener's onTouchUp. Later scrolls keep a copy of the newest event. onItemLongPressed or
 * onTouchDown ends a running scroll and forwards an event as onTouchMove, so the listener sees the
 * scroll close before the next phase.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;

public final class GestureListenerWrapper implements GestureCallbacks2 {
    public final GestureCallbacks2 listener;
    /**
     * Copy of the newest scroll event. onItemLongPressed replays it as a touch move, and
     * onTouchDown clears it when it ends a scroll.
     */
    public MotionEvent lastScrollEvent;
    /**
     * Set by onItemLongPressed and cleared by onDown. While it is set and the touch detector does
     * not use its gesture detector, scroll callbacks are swallowed.
     */
    public boolean scaleSeen;
    /**
     * True between the first forwarded onScroll and whichever comes first of onDown, onTouchDown,
     * onItemLongPressed or a swallowed scroll.
     */
    public boolean scrolling;
    public final DoodleTouchDetector touchDetector;

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return this.listener.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return this.listener.onDoubleTapEvent(motionEvent);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.scaleSeen = false;
        this.scrolling = false;
        return this.listener.onDown(motionEvent);
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Only e2 is checked, because the first event may be null, which onScroll also allows for.
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        return this.listener.onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.listener.onLongPress(motionEvent);
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        // Example: with usesGestureDetector false, after onItemLongPressed in the same gesture,
        // every later onScroll returns false without reaching the wrapped listener.
        if (!this.touchDetector.usesGestureDetector && this.scaleSeen) {
            this.scrolling = false;
            return false;
        }
        if (!this.scrolling) {
            this.scrolling = true;
            if (motionEvent != null) {
                // This runs once per scroll run, only when the starting event is present.
                this.listener.onTouchUp(motionEvent);
            }
        }
        // obtain stores a separate copy, so the saved event does not share the instance passed to
        // this call.
        this.lastScrollEvent = MotionEvent.obtain(motionEvent2);
        return this.listener.onScroll(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.listener.onShowPress(motionEvent);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return this.listener.onSingleTapConfirmed(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return this.listener.onSingleTapUp(motionEvent);
    }

    @Override
    public final void onItemPressed(ScaleGestureHelper scaleGestureHelper) {
        Intrinsics.checkNotNullParameter(scaleGestureHelper, "detector");
        this.listener.onItemPressed(scaleGestureHelper);
    }

    @Override
    public final boolean onItemTapped(ScaleGestureHelper scaleGestureHelper) {
        Intrinsics.checkNotNullParameter(scaleGestureHelper, "detector");
        return this.listener.onItemTapped(scaleGestureHelper);
    }

    @Override
    public final void onTouchDown(MotionEvent motionEvent) {
        this.listener.onTouchDown(motionEvent);
        // A touch down during a scroll ends it, and the same event is then forwarded as a move
        // right after the down.
        if (this.scrolling) {
            this.scrolling = false;
            this.lastScrollEvent = null;
            onTouchMove(motionEvent);
        }
    }

    @Override
    public final void onTouchMove(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.listener.onTouchMove(motionEvent);
    }

    @Override
    public final void onTouchUp(MotionEvent motionEvent) {
        this.listener.onTouchUp(motionEvent);
    }

    @Override
    public final boolean onItemLongPressed(ScaleGestureHelper scaleGestureHelper) {
        Intrinsics.checkNotNullParameter(scaleGestureHelper, "detector");
        this.scaleSeen = true;
        // Ending the scroll here replays the last saved scroll position, if any, before the
        // listener's callback runs.
        if (this.scrolling) {
            this.scrolling = false;
            MotionEvent motionEvent = this.lastScrollEvent;
            if (motionEvent != null) {
                onTouchMove(motionEvent);
            }
        }
        return this.listener.onItemLongPressed(scaleGestureHelper);
    }

    public GestureListenerWrapper(DoodleTouchDetector doodleTouchDetector, GestureCallbacks2 gestureCallbacks2) {
        Intrinsics.checkNotNullParameter(gestureCallbacks2, "mListener");
        this.touchDetector = doodleTouchDetector;
        this.listener = gestureCallbacks2;
    }
}
