/*
 * Base RecyclerView holder whose subclasses fill their view in bind from the position, the item
 * count and the item.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(int position, int itemCount, Object item);

    public ItemViewHolder(View view) {
        super(view);
    }
}
