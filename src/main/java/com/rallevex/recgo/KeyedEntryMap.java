/*
 * Map view over a NodeMap whose lookups go through entriesByLowerBound, keyed by a range's lower
 * bound. A hit counts only when the stored entry's key equals the whole requested range. size is
 * the NodeMap's entry count, and clear works by emptying a separate source collection through its
 * iterator.
 */
package com.rallevex.recgo;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public final class KeyedEntryMap extends AbstractMap {
    public final Iterable source;
    public final NodeMap map;

    public KeyedEntryMap(NodeMap map, Collection source) {
        this.map = map;
        this.source = source;
    }

    @Override
    public final void clear() {
        ViewUtils.clearIterator(source.iterator());
    }

    @Override
    public final boolean containsKey(Object key) {
        return get(key) != null;
    }

    @Override
    public final Set entrySet() {
        return new EntrySetView(this, 1);
    }

    @Override
    public final Object get(Object key) {
        if (key instanceof ComparableRange) {
            ComparableRange range = (ComparableRange) key;
            PairEntry entry = (PairEntry) map.entriesByLowerBound.get(range.lowerBound);
            // Two ranges sharing a lower bound but differing elsewhere both find the same entry,
            // yet only the equal one gets its value; the other gets null.
            return entry != null && entry.key.equals(range) ? entry.value : null;
        }

        // Keys of any other type give null, so containsKey is false for them.
        return null;
    }

    @Override
    public final int size() {
        return map.entriesByLowerBound.size();
    }
}
