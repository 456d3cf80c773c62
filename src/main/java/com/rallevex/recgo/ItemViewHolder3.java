/*
 * RecyclerView view holder that only wraps the item view it is given.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final public class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public ItemViewHolder3(View itemView ) {
        super(itemView);
    }
}
