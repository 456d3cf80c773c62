/*
 * RecyclerView adapter for resolution options. It binds item_resolution rows through
 * OptionViewHolder, records which bound row is marked selected, and gives each row a click action.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ResolutionAdapter extends SimpleRecyclerAdapter {
    public final ViewHolderFactory clickListener;
    public int selectedPosition;

    public ResolutionAdapter(ViewHolderFactory viewHolderFactory) {
        this.clickListener = viewHolderFactory;
        // -1 means no selected row has been bound yet.
        this.selectedPosition = -1;
    }

    @Override // com.rallevex.recgo.SimpleRecyclerAdapter
    public final int getLayoutId() {
        return R.layout.item_resolution;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        super.bindItem(viewHolder, i);
        // remember the preselected entry
        if (((ResolutionOption) ((ItemWrapper) getItem(i)).item).selected) {
            // Set only when a selected row binds, and never cleared here, so the latest such bind
            // wins.
            this.selectedPosition = i;
        }
        // Each listener captures the position it was bound at.
        viewHolder.itemView.setOnClickListener(new ItemClickAction(this, i, 5));
    }

    @Override // com.rallevex.recgo.SimpleRecyclerAdapter
    public final ItemViewHolder createViewHolder(View view) {
        return new OptionViewHolder(view, 1);
    }
}
