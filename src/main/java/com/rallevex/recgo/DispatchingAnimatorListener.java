/*
 * One listener class serves several unrelated animation targets: the type fixed at construction
 * picks the branch, and target is cast to the class that branch expects, so a mismatched pair
 * fails with a ClassCastException when the callback fires. End callbacks tidy up or reset their
 * target: removing overlay drawables, moving a sheet behavior to state 5 and relaying out its
 * view, restarting a reveal animator, clearing a stored field or zeroing a translation. Repeat
 * callbacks for types 5 and 6 advance a frame index cyclically and mark the target dirty.
 */
package com.rallevex.recgo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewOverlay;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Iterator;

public final class DispatchingAnimatorListener extends AnimatorListenerAdapter {
    // Selects which target's callback runs; target is cast according to it.
    public final int type;
    public final Object target;

    public DispatchingAnimatorListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        // Types 5 and 6 have no end branch and, like any unknown type, reach the default, which
        // only calls super.
        switch (this.type) {
            case 0:
                super.onAnimationEnd(animation);
                RangeSlider2 rangeSlider2 = (RangeSlider2) this.target;
                View findView = ViewFinder.findView(rangeSlider2);
                ViewOverlay overlay = findView == null ? null : findView.getOverlay();
                // If no view is found or it has no overlay, the drawables stay attached.
                if (overlay != null) {
                    Iterator<WindowInfo> it = rangeSlider2.overlayDrawables.iterator();
                    while (it.hasNext()) {
                        overlay.remove(it.next());
                    }
                    return;
                }
                return;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                bottomSheetBehavior.å(5);
                // The requestLayout is skipped when the holder or its referent is null, after the
                // state change has already been applied.
                if (bottomSheetBehavior.ò == null || bottomSheetBehavior.ò.get() == null) {
                    return;
                }
                ((View) bottomSheetBehavior.ò.get()).requestLayout();
                return;
            case 2:
                RevealAnimator revealAnimator = (RevealAnimator) this.target;
                // Resetting before start makes the animator begin again from its reset state each
                // time it ends.
                revealAnimator.reset();
                revealAnimator.animator.start();
                return;
            case 3:
                ((HideBottomViewOnScrollBehavior) this.target).Ê = null;
                return;
            case 4:
                ((HideViewOnScrollBehavior) this.target).Ê = null;
                return;
            case 7:
                TranslationHolder translationHolder = (TranslationHolder) this.target;
                // The view translation and the stored offset are both set to zero so they agree.
                translationHolder.view.setTranslationY(0.0f);
                translationHolder.setOffset(0.0f);
                return;
            case 8:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                sideSheetBehavior.Ö(5);
                if (sideSheetBehavior.Ï == null || sideSheetBehavior.Ï.get() == null) {
                    return;
                }
                ((View) sideSheetBehavior.Ï.get()).requestLayout();
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationRepeat(Animator animation) {
        int i = this.type;
        if (i == 5) {
            super.onAnimationRepeat(animation);
            AnimatedIndicator animatedIndicator = (AnimatedIndicator) this.target;
            // The modulo wraps the index: with 4 frames, index 3 becomes (3 + 1) % 4 = 0.
            animatedIndicator.frameIndex = (animatedIndicator.frameIndex + 1) % animatedIndicator.spec.frames.length;
            animatedIndicator.dirty = true;
            return;
        }
        // Every type other than 5 and 6 only calls super.
        if (i != 6) {
            super.onAnimationRepeat(animation);
            return;
        }
        super.onAnimationRepeat(animation);
        IndicatorAnimator indicatorAnimator = (IndicatorAnimator) this.target;
        indicatorAnimator.frameIndex = (indicatorAnimator.frameIndex + 1) % indicatorAnimator.indicator.frames.length;
        indicatorAnimator.dirty = true;
    }
}
