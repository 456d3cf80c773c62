/*
 * DiffUtil item callback for Filter lists in which both identity and content are decided by
 * Filter.equals. An item whose equals result changes is therefore seen as a different item rather
 * than as an update of the same one.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import com.rallevex.player.ui.panel.filter.Filter;

public final class FilterDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Filter oldItem = (Filter) obj;
        Filter newItem = (Filter) obj2;
        // A null Filter from the list fails this check and throws before equals is reached.
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Filter oldItem = (Filter) obj;
        Filter newItem = (Filter) obj2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }
}
