/*
 * RecyclerView holder that only wraps the given item view and keeps no other state.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
