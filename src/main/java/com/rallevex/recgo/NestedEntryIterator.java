/*
 * Flattens a multimap's key-to-collection backing map into one key-value pair per value, in
 * backing-map order and then in each collection's order. The inner iterator starts empty, so the
 * first next call pulls the first outer entry.
 */
package com.rallevex.recgo;

import java.util.Objects;

import java.util.Map;

public final class NestedEntryIterator extends ReadOnlyIterator {
    public final ReadOnlyIterator outerIterator;
    public Object currentKey;
    public ReadOnlyIterator innerIterator;

    public NestedEntryIterator(ImmutableMultimapBase multimap) {
        super(0);
        this.outerIterator = multimap.backingMap.entrySet().unmodifiableIterator();
        this.currentKey = null;
        this.innerIterator = ImmutableObjectList2.EMPTY;
    }

    @Override
    public final boolean hasNext() {
        return this.innerIterator.hasNext() || this.outerIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry;
        if (!this.innerIterator.hasNext()) {
            // Advancing the outer iterator also replaces currentKey, so every pair takes the key
            // of the collection its value came from.
            entry = (Map.Entry) this.outerIterator.next();
            this.currentKey = entry.getKey();
            this.innerIterator = ((ImmutableCollection) entry.getValue()).unmodifiableIterator();
        }

        Object key = Objects.requireNonNull(this.currentKey);
        Object value = this.innerIterator.next();
        // Each call returns a new DeserializationConstructor3 holding the key and the value.
        return new DeserializationConstructor3(key, value);
    }
}
