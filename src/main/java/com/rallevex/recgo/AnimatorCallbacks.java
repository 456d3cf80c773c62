/*
 * Animator listener for a FloatMenuController2 that acts only when an animation ends. At the end
 * it copies the view's layout x and y into startX and startY, restarts the owner's animator, and
 * then runs the optional onEnd callback. Cancel, repeat and start events do nothing for every
 * index, and the private hook methods are empty.
 */
package com.rallevex.recgo;

import android.animation.Animator;

public final class AnimatorCallbacks implements Animator.AnimatorListener {

    /**
     * Selects the branch in each callback, but case 0 and the default branch of every method
     * behave the same.
     */
    public final int callbackIndex;

    public final FloatMenuController2 owner;

    /**
     * May be null, in which case the end handler only records the position and restarts the
     * animator.
     */
    public final Provider3 onEnd;

    public AnimatorCallbacks(FloatMenuController2 owner, Provider3 onEnd, int callbackIndex) {
        this.callbackIndex = callbackIndex;
        this.owner = owner;
        this.onEnd = onEnd;
    }

    private final void onAnimationPaused(Animator animator) {

    }
    private final void onAnimationResumed(Animator animator) {

    }
    private final void onAnimationReversed(Animator animator) {

    }
    private final void onAnimationFrame(Animator animator) {

    }
    private final void onAnimationCleared(Animator animator) {

    }
    private final void onAnimationStopped(Animator animator) {

    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancellation does nothing for any index, so startX and startY are not updated when an
        // animation is cancelled.
        switch (this.callbackIndex) {
            case 0:
        
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.callbackIndex) {
            case 0:
            {
                FloatMenuController2 view = this.owner;
                // Saves the current layout position as the new start point before the animator
                // runs again.
                view.startX = view.getLayoutParams().x;
                view.startY = view.getLayoutParams().y;
                // Cancelling before start stops any run in progress so that the next start begins
                // a new run.
                view.getAnimator().cancel();
                view.getAnimator().start();
                Provider3 provider = this.onEnd;
                // The callback runs after the restart, so it sees the animator already started.
                if (provider != null) {
                    provider.invoke();
                }

                return;
            }
            default:
            {
                // Same steps as case 0.
                FloatMenuController2 view = this.owner;
                view.startX = view.getLayoutParams().x;
                view.startY = view.getLayoutParams().y;
                view.getAnimator().cancel();
                view.getAnimator().start();
                Provider3 provider = this.onEnd;
                if (provider != null) {
                    provider.invoke();
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.callbackIndex) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.callbackIndex) {
            case 0:
                return;
            default:
                return;
        }
    }
}
