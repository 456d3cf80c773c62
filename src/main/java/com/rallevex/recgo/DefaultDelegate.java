/*
 * Both callbacks use Intrinsics.areEqual, a null-safe equals, so a row whose equals result changes
 * counts as a removed row plus an inserted one, never as a changed row.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

/**
 * The diff callback of SimpleRecyclerAdapter: rows compare by equals.
 */
public final class DefaultDelegate extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
