/*
 * Read-only list over a shared array: it holds the array reference it was given and exposes length
 * elements taken from every second slot, starting at offset.
 */
package com.rallevex.recgo;

import java.util.Objects;

public final class ImmutableEntryList extends GlobalState {
    public final transient Object[] entries;
    public final transient int offset;

    public final transient int length;
    public ImmutableEntryList(Object[] objArr, int i, int i2) {
        entries = objArr;
        offset = i;
        length = i2;
    }

    @Override
    public final Object get(int index) {
        // length counts elements, not array slots. For example, offset 1 and index 2 read
        // entries[5], and any index at or above length fails the check first.
        IndexChecks.checkElementIndex(index, this.length);
        // Elements sit at every second slot, starting at the offset.
        Object element = this.entries[(index * 2) + this.offset];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}
