package com.rallevex.recgo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A sticker tab row (StickerTabAdapter); keeps the UiCallbacks (kind 4) that gives the cover path of a position.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {

    public final UiCallbacks pathProvider;

    public ItemHolder(View view, UiCallbacks uiCallbacks) {
        super(view);
        this.pathProvider = uiCallbacks;
    }
}
