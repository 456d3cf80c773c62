/*
 * Handles the end of an Animator for an AnimatorDelegate. It first asks the delegate to cancel at
 * once, then notifies the delegate's completion callback, if one is set, passing it the delegate's
 * drawable.
 */
package com.rallevex.recgo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class AnimatedDrawableEndListener extends AnimatorListenerAdapter {
    public final AnimatorDelegate drawable;

    public AnimatedDrawableEndListener(AnimatorDelegate delegate) {
        this.drawable = delegate;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatorDelegate delegate = this.drawable;
        delegate.cancelImmediately();
        Animatable2Compat.AnimationCallback animationCallback = delegate.completeCallback;
        // A null completeCallback means no listener was registered, and the end is then handled
        // without a notification.
        if (animationCallback != null) {
            animationCallback.À(delegate.drawable);
        }
    }
}
