/*
 * RecyclerView holder whose binding is a LazyValue over a DrawableFactory built from the item view
 * with argument 1.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final LazyValue binding;

    public ItemViewHolder2(View view) {
        super(view);
        this.binding = new LazyValue(new DrawableFactory(view, 1));
    }
}
