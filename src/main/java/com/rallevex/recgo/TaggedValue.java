/*
 * Immutable pairing of an int tag with an arbitrary value.
 */
package com.rallevex.recgo;

public final class TaggedValue {
    public final Object value;
    public final int tag;

    public TaggedValue(int tag, Object obj) {
        this.value = obj;
        this.tag = tag;
    }
}
