/*
 * Compares RatioItem entries for RecyclerView's DiffUtil diffing. Both the identity check and the
 * content check use RatioItem.equals, so two items match only when they are fully equal.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffItemCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        RatioItem oldItem = (RatioItem) obj;
        RatioItem newItem = (RatioItem) obj2;
        // Both checks throw on a null item before equals is reached.
        Intrinsics.checkNotNull(oldItem, "oldItem");
        Intrinsics.checkNotNull(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        RatioItem oldItem = (RatioItem) obj;
        RatioItem newItem = (RatioItem) obj2;
        Intrinsics.checkNotNull(oldItem, "oldItem");
        Intrinsics.checkNotNull(newItem, "newItem");
        return oldItem.equals(newItem);
    }
}
