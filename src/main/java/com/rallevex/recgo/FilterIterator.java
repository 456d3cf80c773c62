/*
 * Lazy iterator whose mode is set by the constructor used. Mode 0 yields every source element for
 * which the predicate returns false, and mode 1 yields elements only while the predicate returns
 * true. state is -1 when the next element is unknown, 1 when nextValue is ready and 0 when
 * iteration has ended. hasNext and next fill state on demand, and next consumes the value by
 * resetting state to -1. Once state is 0 it stays 0.
 */
package com.rallevex.recgo;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator implements Iterator, MappedMarker {
    public final int mode;
    public final ItemSource source;
    public final Iterator sourceIterator;
    public int state;
    public Object nextValue;

    public FilterIterator(SequenceIterable sequenceIterable) {
        this.mode = 0;
        this.source = sequenceIterable;
        TransformingIterable transformingIterable = (TransformingIterable) sequenceIterable.input;
        // Mode 0 reads through a MappedIterator over the sequence's input, not over the input
        // directly.
        this.sourceIterator = new MappedIterator(transformingIterable);
        this.state = -1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    this.computeNextDropping();
                }
                return this.state == 1;
            default:
                if (this.state == -1) {
                    this.computeNextTaking();
                }
                return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    this.computeNextDropping();
                }

                if (this.state != 0) {
                    Object value = this.nextValue;
                    // nextValue is cleared so the iterator keeps no reference to an element it has
                    // already returned.
                    this.nextValue = null;
                    this.state = -1;
                    return value;
                }

                // Also reached after exhaustion, since state 0 is never reset.
                throw new NoSuchElementException();

            default:
                if (this.state == -1) {
                    this.computeNextTaking();
                }

                if (this.state != 0) {
                    Object value = this.nextValue;
                    this.nextValue = null;
                    this.state = -1;
                    return value;
                }

                throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
            default:
                // Removal is refused in both modes.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Keeps skipping until the predicate returns false for an element. With a predicate of x < 3,
     * the source 1, 5, 2, 7 yields 5 and then 7.
     */
    public void computeNextDropping() {
        SequenceIterable sequenceIterable = (SequenceIterable) this.source;
        while (true) {
            Iterator iterator = this.sourceIterator;
            if (!iterator.hasNext()) {
                break;
            }
            Object o = iterator.next();
            if (!(Boolean) ((IndexedSystemBarAction) sequenceIterable.transform).invoke(o)) {
                this.nextValue = o;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * One failing element ends iteration even if later elements would pass. With a predicate of x
     * < 3, the source 1, 2, 5, 1 yields 1 and 2 and then stops.
     */
    public void computeNextTaking() {
        Iterator iterator = this.sourceIterator;
        if (iterator.hasNext()) {
            Object item = iterator.next();
            ValueCallback3 predicate = (ValueCallback3) ((TransformingIterable) this.source).transform;
            if ((Boolean) predicate.invoke(item)) {
                this.state = 1;
                this.nextValue = item;
                return;
            }
        }

        this.state = 0;
    }

    public FilterIterator(TransformingIterable transformingIterable) {
        this.mode = 1;
        this.source = transformingIterable;
        this.sourceIterator = transformingIterable.input.iterator();
        this.state = -1;
    }
}
