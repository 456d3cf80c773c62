/*
 * Animates a side sheet view's start margin from startValue toward 0: each frame sets the margin
 * from the animated fraction through the behavior's helper, then requests layout.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final int startValue;
    public final View view;
    public final ViewGroup.MarginLayoutParams params;

    public SideSheetAnimatorListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.params = marginLayoutParams;
        this.startValue = i;
        this.view = view;
    }

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CoroutineLauncher launcher = this.behavior.À;
        launcher.setMarginStart(this.params, MathUtils.lerp(valueAnimator.getAnimatedFraction(), this.startValue, 0));
        // Changing the layout params alone does not relayout the view; requestLayout makes the new
        // margin apply on the next pass.
        this.view.requestLayout();
    }
}
