/*
 * One Animator listener serves four kinds of target, picked by the type code given at
 * construction, and only the end event does real work. Type 0 treats the target as a
 * FloatMenuController, 1 as a BaseLayoutFragment, 2 as a BaseFilterPanel, and any other value as a
 * SplashActivity. On end, the menu runs its pending callback, hides and collapses, then shows the
 * duration window. Fragments and panels notify themselves and then remove themselves from their
 * parent manager. The splash screen records a start time and loads its ad.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.rallevex.recgo.ui.activity.splash.SplashActivity;

public final class AnimatorCallbackListener implements Animator.AnimatorListener {
    public final int type;
    /**
     * Each branch casts this to the class that matches type, so a mismatched pair throws
     * ClassCastException when the animation ends.
     */
    public final Object target;

    public AnimatorCallbackListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override public void onAnimationStart(Animator animation) {
        // For types 0 to 2, start, cancel and repeat do nothing; any other type only null-checks
        // the animation.
        if (type != 0 && type != 1 && type != 2) {
            Intrinsics.checkNotNullParameter(animation, "animation");
        }
    }

    @Override public void onAnimationEnd(Animator animation) {
        if (type == 0) {
            FloatMenuController controller = (FloatMenuController) target;
            RecordingSession recordingSession = controller.pendingState;
            if (recordingSession != null) {
                Provider3 callback = (Provider3) recordingSession.target;
                // The pending callback runs before the view is hidden, so it still sees the menu
                // visible.
                if (callback != null) callback.invoke();
            }
            View view = controller.rootView;
            if (view != null) { view.setVisibility(View.GONE); controller.expanded = false; }
            else { Intrinsics.throwUninitializedPropertyAccessException("view"); throw null; }
            controller.serviceRef.getDurationWindow().show();
        } else if (type == 1) {
            BaseLayoutFragment fragment = (BaseLayoutFragment) target;
            fragment.onConfirmed();
            // Removal is skipped once the fragment is detached, since getParentFragmentManager
            // needs a fragment that is still attached to a manager.
            if (fragment.isAdded()) {
                FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        } else if (type == 2) {
            BaseFilterPanel panel = (BaseFilterPanel) target;
            panel.onPanelDismiss();
            Provider3 action = panel.pendingAction;
            if (action != null) action.invoke();
            // Cleared after running so that the same action cannot fire again on a later
            // dismissal.
            panel.pendingAction = null;
            if (panel.isAdded()) {
                FragmentTransaction transaction = panel.getParentFragmentManager().beginTransaction();
                transaction.remove(panel);
                transaction.commit();
            }
        } else {
            Intrinsics.checkNotNullParameter(animation, "animation");
            SplashActivity act = (SplashActivity) target;
            // The start time is taken when the animation ends, just before the ad load begins.
            act.startTime = System.currentTimeMillis();
            act.loadAndShowAd();
        }
    }

    @Override public void onAnimationCancel(Animator animation) {
        if (type != 0 && type != 1 && type != 2) {
            Intrinsics.checkNotNullParameter(animation, "animation");
        }
    }

    @Override public void onAnimationRepeat(Animator animation) {
        if (type != 0 && type != 1 && type != 2) {
            Intrinsics.checkNotNullParameter(animation, "animation");
        }
    }

    private void onMenuAnimationCancel(Animator animator) {}
    private void onMenuAnimationRepeat(Animator animator) {}
    private void onMenuAnimationStart(Animator animator) {}
    private void onLayoutAnimationCancel(Animator animator) {}
    private void onLayoutAnimationRepeat(Animator animator) {}
    private void onLayoutAnimationStart(Animator animator) {}
    private void onPanelAnimationCancel(Animator animator) {}
    private void onPanelAnimationRepeat(Animator animator) {}
    private void onPanelAnimationStart(Animator animator) {}
}
