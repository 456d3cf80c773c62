package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import com.rallevex.player.ui.panel.filter.Filter;

public final class FilterDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Filter filter = (Filter) obj;
        Filter filter2 = (Filter) obj2;
        Intrinsics.checkNotNullParameter(filter, "oldItem");
        Intrinsics.checkNotNullParameter(filter2, "newItem");
        return filter.equals(filter2);
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Filter filter = (Filter) obj;
        Filter filter2 = (Filter) obj2;
        Intrinsics.checkNotNullParameter(filter, "oldItem");
        Intrinsics.checkNotNullParameter(filter2, "newItem");
        return filter.equals(filter2);
    }
}
