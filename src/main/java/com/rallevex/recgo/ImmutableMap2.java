/*
 * Read-only Map base whose copyOf either returns the given instance or rebuilds the entries
 * through ImmutableMapBuilder. put, remove, putAll and clear throw UnsupportedOperationException.
 * keySet, values and entrySet are created on first use over the concrete map's keysAndValues array
 * and entryCount, then cached in transient fields. Several methods cast this to
 * HashedImmutableMap, so they need that subclass at runtime; equality, hashing and string form are
 * handed to helper methods.
 */
package com.rallevex.recgo;

import java.util.Map$_CC;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class ImmutableMap2 implements Map, Serializable {

    /**
     * Transient, so these views are not serialized; a deserialized map rebuilds each one on first
     * request.
     */
    public transient ImmutableEntrySet entrySetCache;
    public transient ImmutableKeySet keySetCache;
    public transient ImmutableEntryList valuesCache;

    public static ImmutableMap2 copyOf(Map map) {
        int initialCapacity;
        // A SortedMap is always rebuilt, even when it is also an ImmutableMap2, so its copy is a
        // fresh builder result.
        if ((map instanceof ImmutableMap2) && !(map instanceof SortedMap)) {
            ImmutableMap2 immutableMap = (ImmutableMap2) map;
            return immutableMap;
        }
        Set<Entry<?, ?>> entrySet = map.entrySet();
        boolean entrySetIsCollection = entrySet != null;
        initialCapacity = entrySetIsCollection ? entrySet.size() : 4;
        ImmutableMapBuilder builder = new ImmutableMapBuilder(initialCapacity);
        if (entrySetIsCollection) {
            // Each entry needs two slots: a 3-entry HashMap needs 6, and contents grows through
            // expandedCapacity only when it is shorter than that.
            int requiredSize = entrySet.size() * 2;
            if (requiredSize > builder.contents.length) {
                builder.contents = Arrays.copyOf(builder.contents, ObjectArrayBuilder.expandedCapacity(builder.contents.length, requiredSize));
            }
        }

        for (Entry<?, ?> entry : entrySet) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            builder.put(key, value);
        }
        // Each source entry is put once, in the source's iteration order, before the builder
        // produces the map.
        return builder.build();
    }

    @Override
    public abstract Object get(Object key);

    @Override
    public final boolean isEmpty() {
        // Casts to HashedImmutableMap, so any other subclass gets ClassCastException here; a size
        // of 0 means empty.
        HashedImmutableMap hashedMap = (HashedImmutableMap) this;
        return hashedMap.size() == 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        // A key counts as present exactly when get returns non-null.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        // Searches the values view, creating and caching it first if needed.
        return values().contains(value);
    }

    @Override
    public final Object put(Object key, Object value) {
        // These four mutators always throw, so the map's contents cannot change through the Map
        // interface.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final StringSet keySet() {
        // Built once over the keys read from offset 0 of keysAndValues, then returned unchanged on
        // later calls.
        ImmutableKeySet cachedKeys = this.keySetCache;
        if (cachedKeys == null) {
            HashedImmutableMap hashedMap = (HashedImmutableMap) this;
            int i = hashedMap.entryCount;
            Object[] keysAndValues = hashedMap.keysAndValues;
            ImmutableEntryList keys = new ImmutableEntryList(keysAndValues, 0, i);
            cachedKeys = new ImmutableKeySet(hashedMap, keys);
            this.keySetCache = cachedKeys;
        }
        return cachedKeys;
    }

    @Override
    public final ImmutableCollection values() {
        ImmutableEntryList cachedValues = this.valuesCache;
        if (cachedValues == null) {
            HashedImmutableMap hashedMap = (HashedImmutableMap) this;
            int i = hashedMap.entryCount;
            Object[] keysAndValues = hashedMap.keysAndValues;
            // Offset 1 selects the values from the same array that the key view reads at offset 0.
            cachedValues = new ImmutableEntryList(keysAndValues, 1, i);
            this.valuesCache = cachedValues;
        }
        return cachedValues;
    }

    @Override
    public final StringSet entrySet() {
        ImmutableEntrySet cached = this.entrySetCache;
        if (cached == null) {
            HashedImmutableMap hashedMap = (HashedImmutableMap) this;
            // The entry view is given the array and entryCount of the concrete map.
            cached = new ImmutableEntrySet(hashedMap, hashedMap.keysAndValues, hashedMap.entryCount);
            this.entrySetCache = cached;
        }
        return cached;
    }

    @Override
    public final boolean equals(Object object) {
        return CoroutineLauncher.mapEquals(object, this);
    }

    @Override
    public final int hashCode() {
        // Hashes the entry set view, building it first if it is not cached yet.
        return ViewUtils.hashCodeOf(entrySet());
    }

    @Override
    public final String toString() {
        return CoroutineLauncher.mapToString(this);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // A null from get is treated as absence, so the default obj2 is returned.
        Object value = get(obj);
        return value != null ? value : obj2;
    }

    @Override
    public final Object compute(Object key, BiFunction function) {
        // The Map methods from here on go to Map$_CC's $default$ helpers with this map as
        // receiver; any helper that calls put, remove, putAll or clear gets
        // UnsupportedOperationException.
        return Map$_CC.$default$compute(this, key, function);
    }

    @Override
    public final Object computeIfAbsent(Object key, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, key, function);
    }

    @Override
    public final Object computeIfPresent(Object key, BiFunction function) {
        return Map$_CC.$default$computeIfPresent(this, key, function);
    }

    @Override
    public final void forEach(BiConsumer consumer) {
        Map$_CC.$default$forEach(this, consumer);
    }

    @Override
    public final Object merge(Object key, Object value, BiFunction function) {
        return Map$_CC.$default$merge(this, key, value, function);
    }

    @Override
    public final Object putIfAbsent(Object key, Object value) {
        return Map$_CC.$default$putIfAbsent(this, key, value);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        return Map$_CC.$default$remove(this, key, value);
    }

    @Override
    public final Object replace(Object key, Object value) {
        return Map$_CC.$default$replace(this, key, value);
    }

    @Override
    public final void replaceAll(BiFunction function) {
        Map$_CC.$default$replaceAll(this, function);
    }

    @Override
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        return Map$_CC.$default$replace(this, key, oldValue, newValue);
    }
}
