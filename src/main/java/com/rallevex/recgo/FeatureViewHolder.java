/*
 * Looks up its two views once, at construction, so each bind can reuse them without searching the
 * view tree.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One benefit of the subscription page (item_vip_feature): its icon and title.
 */
public final class FeatureViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public FeatureViewHolder(View itemView) {
        super(itemView);
        // Either field is null if the row's layout lacks that id.
        this.icon = itemView.findViewById(R.id.iv_icon);
        this.title = itemView.findViewById(R.id.tv_title);
    }
}
