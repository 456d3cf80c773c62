/*
 * Pairs a kind with an untyped target, and resolves the ball whose fade animator a tap restarts.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;

/**
 * A tap on a float ball, run through PaintbrushPromptAction: kind 0 opens the paintbrush of a
 * FloatOverlayView, any other kind runs the action of a FloatHostView and restarts its fade.
 */
public final class OverlayAction {
    public final int kind;
    public final Object target;

    public OverlayAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The idle fade of the tapped ball. */
    public final ValueAnimator animator() {
        // Kind 0 reads the ball field of a FloatOverlayView. Any other kind casts the target
        // straight to FloatHostView, so a target of the wrong type throws ClassCastException.
        FloatHostView ball = kind == 0 ? ((FloatOverlayView) target).ball : (FloatHostView) target;
        return ball.floatView.fadeAnimator();
    }
}
