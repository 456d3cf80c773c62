/*
 * Recycler adapter for system album rows, using the item_sys_album layout. Binding first delegates
 * to the base class, then sets a click action that holds this adapter and the bound position.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SysAlbumAdapter extends SimpleRecyclerAdapter {

    public final AlbumObserver clickListener;

    public SysAlbumAdapter(AlbumObserver clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder1, "holder");
        super.bindItem(holder1, position);
        // A new listener is set on every bind, so a recycled row's click always carries its latest
        // position.
        holder1.itemView.setOnClickListener(
                new ItemClickAction(
                        this,
                        position,
                        0
                )
        );
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_sys_album;
    }

    @Override
    public final ItemViewHolder createViewHolder(View view) {
        return new OptionViewHolder(view, 0);
    }

}
