/*
 * A key–value pair fixed at construction. Both getters return the stored objects, and setValue
 * always throws UnsupportedOperationException, so the value can be read but never replaced.
 */
package com.rallevex.recgo;

import java.io.Serializable;

public final class ImmutableEntry extends AbstractEntry implements Serializable {
    public final Object key;
    public final Object value;

    public ImmutableEntry(Object obj, Object obj2) {
        super(0);
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }
}
