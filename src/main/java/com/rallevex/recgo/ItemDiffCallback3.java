/*
 * DiffUtil item callback for lists of ListEntry. À compares whole entries with equals, while Á
 * compares only their id fields with a null-safe check. So two entries with the same id but other
 * fields that differ match under Á but not under À. A null argument to either method throws.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback3 extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean À(Object obj, Object obj2) {
        ListEntry entry = (ListEntry) obj;
        ListEntry entry2 = (ListEntry) obj2;
        Intrinsics.checkNotNullParameter(entry, "oldItem");
        Intrinsics.checkNotNullParameter(entry2, "newItem");
        return entry.equals(entry2);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean Á(Object obj, Object obj2) {
        ListEntry entry = (ListEntry) obj;
        ListEntry entry2 = (ListEntry) obj2;
        Intrinsics.checkNotNullParameter(entry, "oldItem");
        Intrinsics.checkNotNullParameter(entry2, "newItem");
        return Intrinsics.areEqual(entry.id, entry2.id);
    }
}
