/*
 * Iterator adapter that wraps each String from the underlying iterator in a new
 * PackageNameWrapper; an element that is not a String throws ClassCastException in next.
 */
package com.rallevex.recgo;

import java.util.Iterator;

public final class WrappingStringIterator
    implements Iterator {
    public final Iterator iterator;

    public WrappingStringIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return new PackageNameWrapper((String) this.iterator.next());
    }
}
