/*
 * DiffUtil callback for Transition2 items that treats two items as the same item, and as having
 * the same contents, exactly when equals returns true.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback5 extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // A non-Transition2 item fails the cast with ClassCastException, and a null item makes the
        // Kotlin parameter check throw.
        Transition2 transition2 = (Transition2)obj;
        Transition2 transition3 = (Transition2)obj2;
        Intrinsics.checkNotNullParameter(transition2, "oldItem");
        Intrinsics.checkNotNullParameter(transition3, "newItem");
        return transition2.equals(transition3);
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Transition2 transition2 = (Transition2)obj;
        Transition2 transition3 = (Transition2)obj2;
        Intrinsics.checkNotNullParameter(transition2, "oldItem");
        Intrinsics.checkNotNullParameter(transition3, "newItem");
        return transition2.equals(transition3);
    }
}
