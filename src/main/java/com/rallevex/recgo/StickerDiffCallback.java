/*
 * Compares StickerType items for RecyclerView diffing, using equals for both identity and
 * contents. DiffUtil asks about contents only for pairs already judged the same item, so
 * areContentsTheSame returns true whenever DiffUtil reaches it. A changed sticker therefore
 * appears as a removal plus an insertion, not an update.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import com.rallevex.player.ui.panel.sticker.StickerType;

public final class StickerDiffCallback extends DiffUtil.ItemCallback<StickerType> {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(StickerType oldItem, StickerType newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(StickerType oldItem, StickerType newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }
}
