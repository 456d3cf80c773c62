/*
 * Forwards every scroll change in the observed view tree to its RangeSlider2, which refreshes its
 * position.
 */
package com.rallevex.recgo;

import android.view.ViewTreeObserver;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final RangeSlider2 owner;

    public ScrollListener(RangeSlider2 owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        this.owner.refreshPosition();
    }
}
