/*
 * Defers an action until the view's next global layout pass.
 */
package com.rallevex.recgo;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final FrameTicker action;

    public OneShotLayoutListener(View view, FrameTicker action) {
        this.view = view;
        this.action = action;
    }

    // Unregisters itself on the first layout pass and runs the action once.
    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.view;
        // With no observer the listener stays registered and the action does not run.
        if (view.getViewTreeObserver() == null) {
            return;
        }
        // Removal comes before invoke, so a layout triggered by the action does not run it again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.action.invoke();
    }
}
