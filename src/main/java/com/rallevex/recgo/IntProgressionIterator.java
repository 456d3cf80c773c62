/*
 * Yields ints from first toward last by step as a Kotlin IntIterator, stopping after it returns a
 * value equal to last.
 */
package com.rallevex.recgo;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasMore;
    public final int step;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean z = true;
        // The iterator is empty when the range runs against the step's sign; for example, first 5,
        // last 1 and step 1 give hasMore false.
        if (step <= 0 ? first < last : first > last) {
            z = false;
        }
        this.hasMore = z;
        this.next = z ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // The end value is returned once and then clears hasMore, and any further call throws; for
        // example, 1 to 3 with step 1 yields 1, 2 and 3.
        if (value != this.end) {
            this.next = this.step + value;
        } else if (this.hasMore) {
            this.hasMore = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }
}
