/*
 * Read-only collection view of a multimap's key-value entries. Membership is checked with
 * containsEntry, the size comes from the multimap's totalSize, and iteration uses
 * NestedEntryIterator.
 */
package com.rallevex.recgo;

import java.util.Map;

public final class MapEntrySet extends ImmutableCollection {
    public final ImmutableMultimapBase map;

    public MapEntrySet(ImmutableMultimapBase multimap) {
        map = multimap;
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            return map.containsEntry(entry.getKey(), entry.getValue());
        }
        // Any object that is not a Map.Entry is never contained.
        return false;
    }

    @Override
    public final int size() {
        return map.totalSize;
    }

    @Override
    public final UnmodifiableIterator unmodifiableIterator() {
        return new NestedEntryIterator(map);
    }
}
