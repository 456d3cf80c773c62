/*
 * Reacts to the end of a guide animation on a PlayerGuideView by clearing the view's showing flag
 * and posting a FocusChangeTask with the stored index to the view's handler, delayed by the view's
 * auto-hide delay. The cancel, repeat and start callbacks only check that their argument is not
 * null.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final PlayerGuideView guideView;
    public final int index;

    public AnimationEndListener(PlayerGuideView playerGuideView, int i) {
        this.guideView = playerGuideView;
        this.index = i;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        PlayerGuideView guideView = this.guideView;
        // The flag is cleared before the delayed task is posted, so it is already false while that
        // task waits.
        guideView.showing = false;
        guideView.handler.postDelayed(new FocusChangeTask(this.index, 6, guideView), guideView.autoHideDelayMs);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
