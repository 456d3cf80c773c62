/*
 * Read-only list view over a PackedEntryStore that exposes each stored key-value pair as a Map
 * entry. The size comes from the store's count. get builds a fresh immutable entry on every call,
 * and calling setValue on that entry throws UnsupportedOperationException.
 */
package com.rallevex.recgo;

import java.util.Objects;

import java.util.AbstractMap;

public final class EntryArrayList extends GlobalState {
    public final PackedEntryStore backing;

    public EntryArrayList(PackedEntryStore entries) {
        backing = entries;
    }

    @Override
    public final Object get(int i) {
        PackedEntryStore store = backing;
        // The index is checked against count rather than the array length, so slots past count are
        // not read.
        IndexChecks.checkIndex(i, store.count);
        // Keys and values are stored alternately in one array
        Object[] objArr = store.keysAndValues;
        // Pair i starts at slot 2i: for i = 3 the key is in slot 6 and the value in slot 7.
        int i2 = i + i;
        Object key = objArr[i2];
        // A null key or value in the store makes get throw NullPointerException instead of
        // returning a partial entry.
        Objects.requireNonNull(key);
        Object value = objArr[i2 + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return backing.count;
    }

    @Override
    public final boolean isViewOnly() {
        return true;
    }
}
