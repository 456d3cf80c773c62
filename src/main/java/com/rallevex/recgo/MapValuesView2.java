/*
 * Exposes the values of an OrderedMap as a live Collection: lookups, clearing and removal go
 * straight to the map, so a change made on either side shows on the other, while adding is refused
 * because a value comes with no key. remove, removeAll and retainAll run the map's ensureMutable
 * first.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView2 extends AbstractCollection implements Collection, AppListener {
    public final OrderedMap map;

    public MapValuesView2(OrderedMap orderedMap) {
        this.map = orderedMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        this.map.getClass();
        // Iteration uses a ValuesIterator over the same map, which AbstractCollection's removeAll
        // and retainAll also walk to remove entries.
        return new ValuesIterator(this.map, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        this.map.ensureMutable();
        // Only the entry at the single index that indexOf reports is removed, so with duplicate
        // values one call removes one entry.
        int index = this.map.indexOf(obj);
        if (index < 0) {
            return false;
        }
        this.map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.map.ensureMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.map.ensureMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
