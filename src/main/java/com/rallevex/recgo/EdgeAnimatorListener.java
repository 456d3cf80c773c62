/*
 * Ends an edge-snap animation of the floating window. It copies the window's final x into the
 * controller's startX, so the stored start matches where the window came to rest, and then runs
 * the completion action if one was given.
 */
package com.rallevex.recgo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the snap of the recording ball (FloatMenuController2) to a screen edge: the ball is then at
 * rest there, and the action given to the snap, if any, runs. side 0 is the right edge, 1 the
 * left.
 */
public final class EdgeAnimatorListener extends AnimatorListenerAdapter {
    public final FloatMenuController2 controller;
    public final OverlayCallable onEnd;
    public final int side;

    public EdgeAnimatorListener(FloatMenuController2 controller, OverlayCallable onEnd, int side) {
        this.controller = controller;
        this.onEnd = onEnd;
        this.side = side;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        controller.startX = controller.getLayoutParams().x;
        if (onEnd != null) {
            // A null action is allowed; the snap then only updates startX.
            onEnd.invoke();
        }
    }
}
