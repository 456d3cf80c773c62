/*
 * Pauses an adapter's auto-scroll while the user drags the list and schedules a countdown task on
 * the adapter's handler once the list comes to rest.
 */
package com.rallevex.recgo;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

public final class AutoHideScrollListener extends RecyclerView.OnScrollListener {

    public final BenefitsAdapter owner;

    public AutoHideScrollListener(BenefitsAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        BenefitsAdapter adapter = this.owner;

        // Resume auto-scrolling when idle, pause it while the user drags.
        Handler handler = adapter.handler;
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Each transition to idle posts a new task after two seconds; the settling state
            // matches neither branch and changes nothing.
            handler.postDelayed(new CountdownTask(11, adapter), 2000L);
            return;
        }
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            HeartRefreshTask scroller = adapter.autoScroller;
            if (scroller != null) {
                // Only the adapter's current auto-scroller runnable is removed, and nothing
                // happens if none has been set.
                handler.removeCallbacks(scroller);
            }
        }
    }

}
