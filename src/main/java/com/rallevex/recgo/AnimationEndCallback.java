/*
 * Applies a deferred visibility to an animated view once its drawable animation finishes, unless
 * the view's skip flag is set at that moment.
 */
package com.rallevex.recgo;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class AnimationEndCallback extends Animatable2Compat.AnimationCallback {
    public final AnimatedDrawableView view;

    public AnimationEndCallback(final AnimatedDrawableView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        // The pending visibility is read when the animation ends, not when this callback is built.
        AnimatedDrawableView targetView = this.view;
        if (!targetView.skipVisibilityUpdate) {
            targetView.setVisibility(targetView.pendingVisibility);
        }
    }
}
