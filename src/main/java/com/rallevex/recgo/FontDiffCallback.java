/*
 * Diff callback for Font lists that uses Font.equals for both item identity and contents. Any Font
 * that is unequal to its old value is treated as a different item, never as the same item with new
 * contents.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import com.rallevex.player.ui.panel.text.font.Font;

public final class FontDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object first, Object second) {
        Font oldItem = (Font) first;
        Font newItem = (Font) second;
        // Fails fast if DiffUtil passes a null item.
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object first, Object second) {
        Font oldItem = (Font) first;
        Font newItem = (Font) second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }
}
