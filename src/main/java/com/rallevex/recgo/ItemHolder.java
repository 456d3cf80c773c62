package com.rallevex.recgo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the UiCallbacks given at creation; the field is never reassigned.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {

    public final UiCallbacks binding;

    public ItemHolder(View view, UiCallbacks uiCallbacks) {
        super(view);
        this.binding = uiCallbacks;
    }
}
