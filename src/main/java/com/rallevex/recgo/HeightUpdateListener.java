/*
 * On each animator frame, writes the int height to the controller's currentHeight, the menu view's
 * layout params and the controller's window params, then lays the root window out again if it is
 * attached. All the state lives in FloatMenuController's public fields.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Follows the height animation of the float operation menu (FloatMenuController): the menu view
 * and its window take each animated height, and currentHeight keeps it for the next run. kind is
 * the caller's tag and changes nothing.
 */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatMenuController controller;
    public final int kind;

    public HeightUpdateListener(FloatMenuController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an int-valued animator, as ValueAnimator.ofInt makes. A float animator
        // here throws ClassCastException.
        int height = (Integer) animation.getAnimatedValue();
        controller.currentHeight = height;
        View menu = controller.menuView;
        if (menu != null) {
            menu.getLayoutParams().height = height;
        }
        // The window params object changed here is the one passed to updateViewLayout below, so
        // the window receives this height.
        controller.getLayoutParams().height = height;
        View root = controller.rootView;
        // Only an attached window can be laid out again.
        if (root != null && root.getParent() != null) {
            controller.windowManager.updateViewLayout(root, controller.getLayoutParams());
        }
    }
}
