/*
 * Read-only view of every value in an ImmutableValueMultimap; size and membership come from the
 * map, and iteration and array copying walk the map's per-key value collections in order.
 */
package com.rallevex.recgo;

public final class MapValuesView extends ImmutableCollection {
    public final transient ImmutableValueMultimap map;

    public MapValuesView(ImmutableValueMultimap multimap) {
        super();
        this.map = multimap;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final int size() {
        // Counts values, not keys: keys a→[1,2] and b→[3] give 3.
        return this.map.totalSize;
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        ReadOnlyListIterator iterator = ((ImmutableItemList) this.map.backingMap.values()).listIterator(0);
        while (iterator.hasNext()) {
            // Each inner collection writes from i and returns the next free index for the next
            // one.
            i = ((ImmutableCollection) iterator.next()).copyIntoArray(i, objArr);
        }
        return i;
    }

    @Override
    public final ReadOnlyIterator unmodifiableIterator() {
        return new ValuesIterator(this.map);
    }
}
