/*
 * CoordinatorLayout behavior that keeps one OffsetState, creates it on the first layout pass and
 * reuses it afterwards.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
    /**
     * Bound to the view seen on the first layout; later passes keep using that view, even if
     * called with another one.
     */
    public OffsetState offsetHelper;

    // Lays out the child, records its position and re-applies a zero offset relative to it.
    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean Ê(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChild(coordinatorLayout, view, i);
        if (this.offsetHelper == null) {
            OffsetState state = new OffsetState();
            state.view = view;
            this.offsetHelper = state;
        }
        OffsetState state2 = this.offsetHelper;
        View view2 = (View) state2.view;
        // The baseline is recorded right after layoutChild, so both deltas come to 0 - (top - top)
        // = 0 and the offset calls move nothing in this pass.
        state2.topOffset = view2.getTop();
        state2.leftOffset = view2.getLeft();
        OffsetState state3 = this.offsetHelper;
        View view3 = (View) state3.view;
        int dy = 0 - (view3.getTop() - state3.topOffset);
        WeakHashMap map = ViewCompat.À;
        view3.offsetTopAndBottom(dy);
        view3.offsetLeftAndRight(0 - (view3.getLeft() - state3.leftOffset));
        return true;
    }

    /**
     * Overridable hook; whatever position it leaves becomes the recorded baseline.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.Ï(i, view);
    }
}
