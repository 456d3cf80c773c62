/*
 * Drives each frame of the edge snap. It writes the animated x into the controller's shared layout
 * params and pushes them to the window manager only while the view is attached.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the recording ball (FloatMenuController2) along while it snaps to a screen edge; side 0
 * is the right edge, 1 the left, and both move the window the same way.
 */
public final class EdgeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatMenuController2 controller;
    public final int side;

    public EdgeUpdateListener(FloatMenuController2 controller, int side) {
        this.controller = controller;
        this.side = side;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; a float animator would make this cast throw
        // ClassCastException.
        controller.getLayoutParams().x = (Integer) animation.getAnimatedValue();
        View view = controller.view;
        // Only an attached window can be laid out again.
        if (view != null && view.getParent() != null) {
            controller.windowManager.updateViewLayout(view, controller.getLayoutParams());
        }
    }
}
