/*
 * Keeps no child views and only wraps the row's root view for RecyclerView.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one filter row; FilterAdapter finds its views on each bind. */
public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public FilterViewHolder(View itemView) {
        super(itemView);
    }
}
