/*
 * Binds nothing itself. It only keeps the callback it was built with, so every row reports its tap
 * through that one callback.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one tool button (item_edit_tool); clickCallback gets the clicked button. */
public final class EditToolViewHolder extends RecyclerView.ViewHolder {
    public final ValueCallback3 clickCallback;

    public EditToolViewHolder(View itemView, ValueCallback3 clickCallback) {
        super(itemView);
        this.clickCallback = clickCallback;
    }
}
