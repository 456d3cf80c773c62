/*
 * Runnable adapter that lets a Provider3 action run wherever a Runnable is expected. kind is fixed
 * at construction and only selects among the branches, and every branch ends in exactly one
 * action.invoke() call.
 */
package com.rallevex.recgo;

import com.rallevex.player.ui.widget.transition.TransitionImageView;

public final class TransitionRunnable implements Runnable {
    public final int kind;
    public final Provider3 action;

    public TransitionRunnable(Provider3 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Provider3 action = this.action;
        switch (i) {
            case 0:
                action.invoke();
                return;
            case 1:
                action.invoke();
                return;
            case 2:
                int marker = App.ZERO;
                action.invoke();
                return;
            default:
                int defaultMarker = App.ZERO;
                action.invoke();
                return;
        }
    }
}
