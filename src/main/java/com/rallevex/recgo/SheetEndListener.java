/*
 * Animator listener with two modes, set by whichever constructor is used: mode 0 holds a panel
 * controller and mode 1 a doodle edit activity, both in the shared value field. In mode 0 only the
 * end of the animation acts: it runs the callback, or, when none was given, restarts the
 * controller's animator. In mode 1 the end hides the done button and panel header, switches the
 * doodle view to mode 2, refreshes it, and then runs the callback if present. Start events do
 * nothing in either mode, and cancel and repeat do nothing in mode 1.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class SheetEndListener implements Animator.AnimatorListener {
    public final int mode;
    public final Provider3 callback;
    public SheetEndListener(DoodleEditActivity activity, Provider3 callback) {
        mode = 1;
        value = activity;
        this.callback = callback;
    }

    public SheetEndListener(Provider3 callback, PanelController selector) {
        mode = 0;
        this.callback = callback;
        value = selector;
    }

    /**
     * Its runtime type depends on mode, and each end handler casts it to match; the callback may
     * be null.
     */
    public final Object value;

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                onStart(animator);
                break;
            default:
                onStartInternal(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                onEnd(animator);
                break;
            default:
                onEndInternal(animator);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0:
                onCancel(animator);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0:
                onRepeat(animator);
                break;
            default:
                break;
        }
    }
    private void onStart(Animator animator) {
    }

    private void onEnd(Animator animator) {
        PanelController controller = (PanelController) value;
        Provider3 endHook = callback;
        if (endHook != null) {
            endHook.invoke();
        } else {
            // Without a callback the panel animation is restarted
            controller.getAnimator().cancel();
            controller.getAnimator().start();
        }
    }

    private void onCancel(Animator animator) {
    }

    private void onRepeat(Animator animator) {
    }

    private void onStartInternal(Animator animator) {
    }

    private void onEndInternal(Animator animator) {
        DoodleEditActivity activity = (DoodleEditActivity) value;
        MaterialButton Done = (MaterialButton) activity.doneButton.getValue();
        Done.setVisibility(View.INVISIBLE);
        View panelHeader = (View) activity.panelHeaderView.getValue();
        panelHeader.setVisibility(View.INVISIBLE);
        DoodleView doodleView = activity.mDoodleView;
        // mDoodleView is late-initialized; an animation that ends before the view is set throws
        // here.
        if (doodleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDoodleView");
            throw null;
        }
        // Mode 2 is set before refresh, so the redraw already uses it.
        doodleView.setMode(2);
        doodleView.refresh();
        Provider3 doneHook = callback;
        if(doneHook != null){
            doneHook.invoke();
        }
    }
}
