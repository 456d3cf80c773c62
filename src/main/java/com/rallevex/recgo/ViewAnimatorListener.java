/*
 * Copies each ValueAnimator frame onto the owner's view, choosing the property by mode. Mode 0
 * sets alpha, 1 sets scaleX and scaleY to the same value, and 2 or any other mode sets
 * translationY. Modes 0 and 1 expect Float animated values and the rest expect Integer; any other
 * type throws ClassCastException.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ActionTarget owner;

    public ViewAnimatorListener(ActionTarget actionTarget, int mode) {
        this.mode = mode;
        this.owner = actionTarget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                Object animatedValue = valueAnimator.getAnimatedValue();
                this.owner.view.setAlpha(((Float) animatedValue).floatValue());
                break;
            case 1:
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                float floatValue = ((Float) animatedValue2).floatValue();
                ActionTarget actionTarget = this.owner;
                actionTarget.view.setScaleX(floatValue);
                actionTarget.view.setScaleY(floatValue);
                break;
            case 2:
                Object animatedValue3 = valueAnimator.getAnimatedValue();
                // The Integer is widened to float, so the translation moves in whole pixels.
                this.owner.view.setTranslationY(((Integer) animatedValue3).intValue());
                break;
            default:
                Object animatedValue4 = valueAnimator.getAnimatedValue();
                this.owner.view.setTranslationY(((Integer) animatedValue4).intValue());
                break;
        }
    }
}
