/*
 * Forwards each ValueAnimator frame to a FractionUpdateHandler as the current animated fraction,
 * passing the same two views from construction every time, so one handler can drive a change
 * across both views.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationFractionListener implements ValueAnimator.AnimatorUpdateListener {
    public final FractionUpdateHandler callback;
    public final View firstView;
    public final View secondView;

    public AnimationFractionListener(FractionUpdateHandler handler, View view, View view2) {
        this.callback = handler;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.callback.onFractionChanged(this.firstView, this.secondView, valueAnimator.getAnimatedFraction());
    }
}
