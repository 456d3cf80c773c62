/*
 * Read-only multimap base that keeps its data in a HashedImmutableMap and reports a size fixed at
 * construction. put and remove throw UnsupportedOperationException. values() and entries() each
 * build their view on first use and cache it in an inherited field, so later calls return the same
 * object. keySet and asMap read straight from the backing map.
 */
package com.rallevex.recgo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public abstract class ImmutableMultimapBase extends BaseSheetPresenter implements Serializable {
    public final transient HashedImmutableMap backingMap;
    /**
     * Supplied by the caller and returned unchanged by size(), so it has to match the contents;
     * nothing recounts it.
     */
    public final transient int totalSize;

    public ImmutableMultimapBase(HashedImmutableMap map, int size) {
        super(0);
        this.backingMap = map;
        this.totalSize = size;
    }

    @Override
    public final boolean put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsEntry(Object element) {
        // A null element returns false before the inherited lookup runs.
        return element != null && super.containsEntry(element);
    }

    @Override
    public final int size() {
        return this.totalSize;
    }

    @Override
    public final Collection values() {
        Collection col = this.valuesCache;
        if (col == null) {
            col = new MapValuesView(this);
            this.valuesCache = col;
        }
        return (ImmutableCollection) col;
    }

    @Override
    public Collection entries() {
        Collection col = this.entrySetCache;
        if (col == null) {
            col = new MapEntrySet(this);
            this.entrySetCache = col;
        }
        return (ImmutableCollection) col;
    }

    @Override
    public Collection keySet() {
        return this.backingMap.keySet();
    }

    @Override
    public Map asMap() {
        return getBackingMap();
    }

    public ImmutableMap2 getBackingMap() {
        return this.backingMap;
    }
}
