/*
 * Iterator over one element, which may be null. hasNext stays true until next has been called
 * once; any further next throws NoSuchElementException.
 */
package com.rallevex.recgo;

import java.util.NoSuchElementException;

public final class SingleElementIterator extends ReadOnlyIterator {
    public boolean consumed;
    public final Object element;

    public SingleElementIterator(Object element) {
        super(0);
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.element;
    }
}
