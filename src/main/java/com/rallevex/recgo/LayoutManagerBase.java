/*
 * Linear layout manager whose w override creates a SlowLinearSmoothScroller from the
 * RecyclerView's context, stores the target position on it and starts it.
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManagerBase extends LinearLayoutManager {

    public LayoutManagerBase(int orientation) {
        super(orientation);
    }

    @Override
    public final void w(RecyclerView recyclerView, int position) {
        RecyclerView.SmoothScroller smoothScroller = new SlowLinearSmoothScroller(recyclerView.getContext());
        smoothScroller.À = position;
        startSmoothScroll(smoothScroller);
    }
}
