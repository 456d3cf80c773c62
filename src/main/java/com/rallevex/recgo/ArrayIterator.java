/*
 * Walks an object array as a standard Iterator, starting from a given index and keeping the
 * position in a mutable field; clone makes a new cursor over the same array at the same position.
 */
package com.rallevex.recgo;

import java.util.Iterator;

public final class ArrayIterator implements Iterator, Cloneable {
    public final ArraySource source;
    public final Object[] array;
    public int index;

    public ArrayIterator(ArraySource source, Object[] array, int index) {
        this.source = source;
        this.array = array;
        this.index = index;
    }

    @Override
    public final Object clone() {
        return new ArrayIterator(this.source, this.array, this.index);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final Object next() {
        Object[] objArr = this.array;
        int i = this.index;
        // Post-increment returns the element at the old index, and a call past the end throws
        // ArrayIndexOutOfBoundsException because hasNext is not consulted.
        this.index = i + 1;
        return objArr[i];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
