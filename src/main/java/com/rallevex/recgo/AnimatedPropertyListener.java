/*
 * Applies each animated Float to the target's content view. Kind 0 drives its alpha, and any other
 * kind drives X and Y scale together, so one listener class serves both fade and zoom animations.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatedPropertyListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the property. Only 0 is tested; every other value means scale.
     */
    public final int kind;
    public final ViewHolderHost target;

    public AnimatedPropertyListener(ViewHolderHost viewHolderHost, int i) {
        this.kind = i;
        this.target = viewHolderHost;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0: {
                AnimatedView animatedView = this.target;
                float value = (Float) valueAnimator.getAnimatedValue();
                animatedView.contentView.setAlpha(value);
                return;
            }
            default: {
                AnimatedView animatedView = this.target;
                float value = (Float) valueAnimator.getAnimatedValue();
                View view = animatedView.contentView;
                view.setScaleX(value);
                view.setScaleY(value);
                return;
            }
        }
    }
}
