/*
 * Shows a short list of benefit items as a seemingly endless RecyclerView carousel. It reports a
 * fixed virtual count and maps each position back onto the list by remainder. Attaching sets the
 * start position and adds an AutoHideScrollListener. Detaching cancels any pending autoScroller
 * run on the main-thread handler and drops the view reference.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class BenefitsAdapter extends RecyclerView.Adapter {
    public HeartRefreshTask autoScroller;
    public final List features;
    /**
     * Bound to the main looper; onDetachedFromRecyclerView removes pending autoScroller runs from
     * it.
     */
    public final Handler handler;
    public RecyclerView recyclerView;
    public boolean scrolling;

    public BenefitsAdapter(List features) {
        this.features = features;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // An empty list reports no items, so nothing is bound and no remainder by a zero size is
        // taken.
        if (this.features.isEmpty()) {
            return 0;
        }
        // Large virtual count so the features appear to repeat endlessly.
        return 100000;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (!this.features.isEmpty()) {
            // Start near the middle of the virtual range, aligned to the first feature.
            recyclerView.scrollToPosition(50000 - (50000 % this.features.size()));
        }
        recyclerView.addOnScrollListener(new AutoHideScrollListener(this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FeatureViewHolder holder = (FeatureViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.features.isEmpty()) {
            return;
        }
        // Position 49999 with 3 features maps to index 1, the second item.
        BenefitItem feature = (BenefitItem) this.features.get(i % this.features.size());
        Intrinsics.checkNotNullParameter(feature, "feature");
        holder.icon.setImageResource(feature.imageRes);
        holder.title.setText(feature.titleRes);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_feature, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new FeatureViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.scrolling = false;
        HeartRefreshTask scroller = this.autoScroller;
        if (scroller != null) {
            Handler handler = this.handler;
            // Removing the pending callback keeps a queued auto-scroll from running against a
            // detached RecyclerView.
            handler.removeCallbacks(scroller);
        }
        this.autoScroller = null;
        this.recyclerView = null;
    }
}
