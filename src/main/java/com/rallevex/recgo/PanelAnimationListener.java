/*
 * Animator listener that, in every mode, switches the owner's doodle view to mode 2 and refreshes
 * it when an animation ends; the start, cancel and repeat callbacks do nothing.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;

public final class PanelAnimationListener implements Animator.AnimatorListener {
    public final int mode;
    public final DoodleEditActivity owner;

    public PanelAnimationListener(DoodleEditActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Both branches return at once, so the mode has no effect at start.
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    private final void onResetStart(Animator animator) {
    }

    private final void onExitStart(Animator animator) {
    }

    private final void onEnterStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Mode 0 and every other mode run the same steps.
        switch (this.mode) {
            case 0: {
                DoodleView doodleView = this.owner.mDoodleView;
                // Throws Kotlin's uninitialized-property exception naming mDoodleView if the owner
                // has no doodle view yet.
                if (doodleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDoodleView");
                    throw null;
                }
                // Mode 2 is applied no matter which panel animation finished.
                doodleView.setMode(2);
                doodleView.refresh();
                return;
            }
            default: {
                DoodleView doodleView = this.owner.mDoodleView;
                if (doodleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDoodleView");
                    throw null;
                }
                doodleView.setMode(2);
                doodleView.refresh();
                return;
            }
        }
    }

    private final void onEnterEnd(Animator animator) {
    }

    private final void onExitEnd(Animator animator) {
    }

    private final void onResetEnd(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancelling does nothing in any mode; any reset of the view happens only in
        // onAnimationEnd.
        switch (this.mode) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
