/*
 * Tells a DiffUtil list differ whether two MenuItem2 entries are the same item and whether their
 * contents match. A list adapter uses these answers to choose which rows to move, rebind or keep.
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback4 extends DiffUtil.ItemCallback<MenuItem2> {

    // compares items by value
    @Override
    public final boolean areContentsTheSame(MenuItem2 oldItem, MenuItem2 newItem) {
        MenuItem2 oldMenuItem = (MenuItem2) oldItem;
        MenuItem2 newMenuItem = (MenuItem2) newItem;
        return oldMenuItem.equals(newMenuItem);
    }

    // compares items by identity
    @Override
    public final boolean areItemsTheSame(MenuItem2 oldItem, MenuItem2 newItem) {
        MenuItem2 oldMenuItem = (MenuItem2) oldItem;
        MenuItem2 newMenuItem = (MenuItem2) newItem;
        // Reference identity: an equal but newly built MenuItem2 counts as a different item, so
        // DiffUtil treats it as a removal plus an insertion rather than a change.
        return oldMenuItem == newMenuItem;
    }
}
