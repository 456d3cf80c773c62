/*
 * Gives list rows value equality over their wrapped item, so diff callbacks can tell whether two
 * rows hold the same item.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one list row's item for the diff adapters; rows are the same when their items are equal.
 */
public final class ItemWrapper {
    public final Object item;

    public ItemWrapper(Object item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object other) {
        // areEqual treats two null items as equal and never calls equals on a null item.
        return this == other || (other instanceof ItemWrapper && Intrinsics.areEqual(this.item, ((ItemWrapper) other).item));
    }

    @Override
    public int hashCode() {
        // A null item hashes to 0, which stays consistent with equals treating two null-item
        // wrappers as equal.
        return item == null ? 0 : item.hashCode();
    }

    @Override
    public String toString() {
        return "ItemWrapper(item=" + item + ")";
    }
}
