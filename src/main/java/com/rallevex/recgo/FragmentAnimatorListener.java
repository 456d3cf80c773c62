/*
 * Animator listener that ties a panel animation to the confirm button and doodle view of a
 * DoodleEditActivity, with the mode choosing the behavior. Mode 0 acts only when the animation
 * ends: it hides the confirm button for text panels, switches the doodle view to mode 2 and
 * refreshes it. Any other mode acts only on start, where it shows the confirm button for text
 * panels. All remaining callbacks do nothing.
 */
package com.rallevex.recgo;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;

import androidx.fragment.app.Fragment;

public final class FragmentAnimatorListener implements Animator.AnimatorListener {

    public final Fragment fragment;

    public final int mode;
    public final DoodleEditActivity host;

    private void onStartFirst(Animator animation) {
    }

    private void onCancelFirst(Animator animation) {
    }

    private void onCancelOther(Animator animation) {
    }

    /**
     * Throws if the activity's doodle view has not been assigned, after the button may already be
     * hidden.
     */
    private void hideConfirmAndRefresh(Animator animation) {
        DoodleView zm;
        // Only text panels touch the confirm button, while the doodle view is reset for every
        // fragment type.
        if (this.fragment instanceof ITextPanel) {
            this.host.getConfirmButton().setVisibility(View.GONE);
        }
        DoodleView zm2 = this.host.mDoodleView;
        if (zm2 != null) {
            zm = zm2;
            zm.setMode(2);
            zm2.refresh();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDoodleView");
        throw null;
    }

    private void onEndOther(Animator animation) {
    }

    private void onRepeatFirst(Animator animation) {
    }

    private void onRepeatOther(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                onCancelFirst(animator);
                return;
            default:
                onCancelOther(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                hideConfirmAndRefresh(animator);
                return;
            default:
                onEndOther(animator);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 0:
                onRepeatFirst(animator);
                return;
            default:
                onRepeatOther(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                onStartFirst(animator);
                return;
            default:
                showConfirmButton(animator);
                return;
        }
    }

    /**
     * The argument order differs from the field order: mode, then fragment, then host.
     */
    public FragmentAnimatorListener(int i, Fragment fragment2, DoodleEditActivity doodleEditActivity) {
        this.mode = i;
        this.fragment = fragment2;
        this.host = doodleEditActivity;
    }

    /**
     * Counterpart to the hide in mode 0: for text panels the button becomes visible as soon as
     * this animation starts.
     */
    private void showConfirmButton(Animator animation) {
        if (this.fragment instanceof ITextPanel) {
            this.host.getConfirmButton().setVisibility(View.VISIBLE);
        }
    }
}
