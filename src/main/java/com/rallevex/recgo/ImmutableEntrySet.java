/*
 * Read-only set of a map's entries, kept as an array with an explicit count. Membership is checked
 * against the map itself, while iteration and array copying both go through the list returned by
 * toImmutableList.
 */
package com.rallevex.recgo;

import java.util.Map;

public final class ImmutableEntrySet extends StringSet {
    public final transient Object[] entries;
    public final transient ImmutableMap2 map;
    public final transient int size;

    public ImmutableEntrySet(ImmutableMap2 map, Object[] entries, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final boolean contains(Object obj) {
        // An entry counts as present only if its value is non-null and equals the map's value for
        // its key. For example, (k, v) matches when map.get(k) equals v, and any entry with a null
        // value returns false.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();

            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        // Reports the count given at construction rather than measuring the array.
        return this.size;
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        return this.toImmutableList().copyIntoArray(i, objArr);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return this.toImmutableList().listIterator(0);
    }

    @Override
    public final ImmutableList createAsList() {
        return new EntryArrayList(this);
    }
}
