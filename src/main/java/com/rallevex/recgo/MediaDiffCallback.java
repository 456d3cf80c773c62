/*
 * Diffs media grid items by casting both to MediaItem2, so any other type throws
 * ClassCastException. Identity is the source string; contents also compare duration and selection,
 * so a changed pick rebinds the cell.
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.DiffUtil;

/** Media page grid items (PagedMediaAdapter): one item a source; the cell changes with its length or pick. */
public final class MediaDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((MediaItem2) oldItem).source.equals(((MediaItem2) newItem).source);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        MediaItem2 a = (MediaItem2) oldItem;
        MediaItem2 b = (MediaItem2) newItem;
        return a.source.equals(b.source) && a.duration == b.duration && a.selected == b.selected;
    }
}
