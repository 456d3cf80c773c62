/*
 * Re-posts itself on the view's next animation frame for as long as behavior.À.Ç() returns true,
 * then may call hideView.
 */
package com.rallevex.recgo;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class DismissRunnable implements Runnable {
    public final boolean endAction;
    public final SwipeDismissBehavior behavior;
    public final View view;

    public DismissRunnable(SwipeDismissBehavior behavior, View view, boolean endAction) {
        this.behavior = behavior;
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public final void run() {
        if (behavior.À != null && behavior.À.Ç()) {
            view.postOnAnimation(this);
        } else {
            // When endAction is false or Á is null, the runnable just stops.
            if (endAction && behavior.Á != null) {
                behavior.Á.hideView(view);
            }
        }
    }
}
