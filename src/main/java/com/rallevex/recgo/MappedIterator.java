/*
 * Read-only iterator that lazily maps each element of a TransformingIterable's source through its
 * transform, cast to ValueCallback3, as next() pulls it. hasNext delegates to the source iterator,
 * and remove always throws UnsupportedOperationException.
 */
package com.rallevex.recgo;

import java.util.Iterator;

public final class MappedIterator implements Iterator, ReadOnlyMarker {
    public final TransformingIterable source;
    public final Iterator sourceIterator;

    public MappedIterator(TransformingIterable transformingIterable) {
        this.source = transformingIterable;
        // The source iterator is taken once at construction, so one MappedIterator walks the
        // source a single time.
        this.sourceIterator = transformingIterable.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.sourceIterator.hasNext();
    }

    @Override
    public final Object next() {
        TransformingIterable transformingIterable = this.source;
        return ((ValueCallback3) transformingIterable.transform).invoke(this.sourceIterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
