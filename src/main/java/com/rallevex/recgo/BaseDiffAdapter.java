/*
 * A RecyclerView ListAdapter whose diffing comes from the DiffUtil callback given at construction,
 * while subclasses supply a layout id and a holder factory. onCreateViewHolder inflates that
 * layout and hands the view to createViewHolder. bindItem passes the position, the current item
 * count and the item to the holder.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDiffAdapter extends ListAdapter {
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still used for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        Intrinsics.checkNotNull(view);
        return createViewHolder(view);
    }

    public BaseDiffAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }

    public abstract int getLayoutId();

    public abstract ItemViewHolder createViewHolder(View view);

    public void bindItem(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        // The total count lets the holder compare its position with the list size.
        int itemCount = getItemCount();
        holder.bind(position, itemCount, item);
    }
}
