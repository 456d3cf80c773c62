/*
 * A DiffUtil callback for ItemState lists; both checks reject null items through Kotlin parameter
 * checks before comparing.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Items are the same sticker when their ids match; their contents compare whole item equality.
 */
public final class ItemStateDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        ItemState itemState = (ItemState) obj;
        ItemState itemState2 = (ItemState) obj2;
        Intrinsics.checkNotNullParameter(itemState, "oldItem");
        Intrinsics.checkNotNullParameter(itemState2, "newItem");
        // Ids are compared with null-safe equality, so two null ids count as the same item.
        return Intrinsics.areEqual(itemState.id, itemState2.id);
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        ItemState itemState = (ItemState) obj;
        ItemState itemState2 = (ItemState) obj2;
        Intrinsics.checkNotNullParameter(itemState, "oldItem");
        Intrinsics.checkNotNullParameter(itemState2, "newItem");
        // Relies on ItemState.equals, so a change in any field that equals covers makes DiffUtil
        // treat the contents as changed.
        return itemState.equals(itemState2);
    }
}
