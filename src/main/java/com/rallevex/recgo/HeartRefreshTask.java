/*
 * Runnable that posts itself again through the adapter's handler. One post keeps the strip moving
 * 2 pixels horizontally about every frame, until scrolling turns false or the RecyclerView is
 * gone.
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Auto-scroll of the benefits strip: moves the list a little every 16 ms while the adapter is
 * scrolling and attached.
 */
public final class HeartRefreshTask implements Runnable {
    public final BenefitsAdapter adapter;

    public HeartRefreshTask(BenefitsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.adapter.recyclerView;
        // When either check fails, the chain stops because the repost below is skipped. Posting
        // the task again restarts it.
        if (!this.adapter.scrolling || recyclerView == null) {
            return;
        }
        recyclerView.scrollBy(2, 0);
        // Reposting this same instance means one running loop per post.
        this.adapter.handler.postDelayed(this, 16L);
    }
}
