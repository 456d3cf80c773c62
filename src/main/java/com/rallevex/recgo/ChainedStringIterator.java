/*
 * Walks two iterators in turn and wraps each element in a PackageNameWrapper: first every Integer
 * from intIterator as its decimal string, then every String from stringIterator. All progress is
 * kept by the two iterators, so this class has no position of its own.
 */
package com.rallevex.recgo;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChainedStringIterator implements Iterator {

    @NonNull
    public final Iterator intIterator;

    @NonNull
    public final Iterator stringIterator;

    public ChainedStringIterator(@NonNull Iterator intIterator, @NonNull Iterator stringIterator) {


        this.intIterator = intIterator;
        this.stringIterator = stringIterator;
    }

    @Override
    public final boolean hasNext() {
        return this.intIterator.hasNext() || this.stringIterator.hasNext();
    }


    @Override
    @NonNull
    public final Object next() {
        Iterator iterator = this.intIterator;
        if (iterator.hasNext()) {
            // Elements of the first iterator must be Integer; any other type fails this cast with
            // ClassCastException.
            return new PackageNameWrapper(((Integer) iterator.next()).toString());
        }
        Iterator iterator2 = this.stringIterator;
        if (iterator2.hasNext()) {
            return new PackageNameWrapper((String) iterator2.next());
        }
        throw new NoSuchElementException();
    }
}
