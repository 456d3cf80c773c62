/*
 * Immutable map entry that pairs a ComparableRange key with a value of any type; getKey and
 * getValue return the stored fields unchanged.
 */
package com.rallevex.recgo;

public final class PairEntry extends AbstractEntry {
    public final ComparableRange key;
    public final Object value;

    public PairEntry(ComparableRange comparableRange, Object obj) {
        super(0);
        this.key = comparableRange;
        this.value = obj;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
