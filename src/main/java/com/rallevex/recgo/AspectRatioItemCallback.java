/*
 * Tells a RecyclerView DiffUtil pass how to compare two AspectRatioItem entries, using equals for
 * both the identity check and the content check.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class AspectRatioItemCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        AspectRatioItem oldItem = (AspectRatioItem) obj;
        AspectRatioItem newItem = (AspectRatioItem) obj2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity and content use the same test, so DiffUtil treats an item whose fields changed
        // as a removal plus an insertion, not as an in-place update.
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        AspectRatioItem oldItem = (AspectRatioItem) obj;
        AspectRatioItem newItem = (AspectRatioItem) obj2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }
}
