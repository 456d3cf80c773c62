/*
 * Accessibility action that, once the behavior accepts the view, moves the view sideways by its
 * full width, makes it fully transparent and tells the dismiss listener, if one is set.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissCommand implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCommand(SwipeDismissBehavior swipeDismissBehavior) {
        super();
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final boolean À(View view) {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        if (!swipeDismissBehavior.Õ(view)) {
            return false;
        }
        boolean isRtl = false;
        // Layout direction 1 is right-to-left.
        if (view.getLayoutDirection() == 1) {
            isRtl = true;
        }
        int direction = swipeDismissBehavior.Ä;
        // The view moves by minus its width only when direction is 0 in a right-to-left layout or
        // 1 in a left-to-right one; otherwise a 300 px view moves +300, as with direction 0 in
        // left-to-right.
        int offset = (direction != 0 || !isRtl) && (direction != 1 || isRtl) ? view.getWidth() : -view.getWidth();
        WeakHashMap animatorMap = ViewCompat.À;
        view.offsetLeftAndRight(offset);
        view.setAlpha(0.0f);
        DismissListener listener = swipeDismissBehavior.Á;
        if (listener != null) {
            listener.onDismiss(view);
        }
        // Returning true tells the accessibility framework the action was handled; the early false
        // leaves the view untouched.
        return true;
    }
}
