/*
 * Drives the idle fade and slide of the recording ball's three views from one ValueAnimator
 * running 0 to 1. Each animation frame calls apply, which reads the ball's current x to choose a
 * side and then sets alpha and translation on every view that exists. The start delay is what
 * makes the effect wait for idle time.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * The idle animation of the recording ball (FloatMenuController2): a few seconds after the ball
 * was shown or touched it fades to half and slides half a ball towards the nearer screen edge.
 * resetViews undoes it. cancel stops it where it is; start plays it again from the beginning.
 */
public final class FloatMenuListener {
    /**
     * The idle wait in milliseconds; the fade and slide itself then takes another 300 ms.
     */
    public static final long IDLE_MS = 3000L;
    public final FloatMenuController2 state;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public FloatMenuListener(FloatMenuController2 state) {
        this.state = state;
        animator.setStartDelay(IDLE_MS);
        animator.setDuration(300L);
        // Every frame, including the first at fraction 0, rewrites alpha and translation, so a
        // restart moves the views back to full alpha and no offset.
        animator.addUpdateListener(animation -> apply((Float) animation.getAnimatedValue()));
    }

    public final void start() {
        animator.start();
    }

    public final void cancel() {
        animator.cancel();
    }

    private void apply(float fraction) {
        // x is measured from the screen centre, so x >= 0 is the right half.
        float side = state.getLayoutParams().x >= 0 ? 1f : -1f;
        View[] views = {state.button, state.strokeView, state.durationTextView};
        for (View view : views) {
            // A null view is skipped so that the other views still move.
            if (view == null) {
                continue;
            }
            view.setAlpha(1f - 0.5f * fraction);
            // At fraction 1, a 100 px wide view on the right half ends at alpha 0.5 and
            // translationX +50; on the left half it ends at -50.
            view.setTranslationX(side * fraction * view.getWidth() / 2f);
        }
    }
}
