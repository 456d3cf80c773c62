/*
 * Finishes a player guide's hide animation: the guide is marked as not showing and detached from
 * its parent, and then its dismiss listener is called.
 */
package com.rallevex.recgo;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * Ends a PlayerGuideView's fade-out (kind 1): the guide is taken off the screen and its dismiss listener runs.
 */
public final class AnimationHideListener implements Animator.AnimatorListener {
    public final PlayerGuideView guideView;
    public final int kind;

    public AnimationHideListener(PlayerGuideView guideView, int kind) {
        this.guideView = guideView;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        PlayerGuideView guide = this.guideView;
        guide.showing = false;
        // The listener is read before the view is removed and called afterwards, so it sees the
        // guide already gone.
        Provider3 listener = guide.dismissListener;
        // A guide with no ViewGroup parent is left where it is, but the listener still runs.
        if (guide.getParent() instanceof ViewGroup) {
            ((ViewGroup) guide.getParent()).removeView(guide);
        }
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    /**
     * A cancelled animator also gets onAnimationEnd, so a cancelled fade still removes the guide.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
