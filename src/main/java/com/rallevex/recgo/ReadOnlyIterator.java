/*
 * Base iterator whose remove always throws UnsupportedOperationException, whatever kind was given;
 * subclasses supply hasNext and next.
 */
package com.rallevex.recgo;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator {
    public final int kind;

    public ReadOnlyIterator(int i) {
        kind = i;
    }

    @Override
    final public void remove() {
        switch(this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
