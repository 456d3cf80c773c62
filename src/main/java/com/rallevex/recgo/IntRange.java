/*
 * Closed int range first..last built on IntProgression; equality, hashing, contains() and
 * toString() use only the bounds.
 */
package com.rallevex.recgo;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {

    /**
     * 1..0 is empty because first exceeds last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, so 5..2 equals EMPTY; non-empty
            // ranges must match in both first and last.
            if (!this.isEmpty() || !((IntRange)object).isEmpty()) {
                if (this.getFirst() != ((IntRange)object).getFirst()) return false;
                if (this.getLast() != ((IntRange)(object = (IntRange)object)).getLast()) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.isEmpty()) {
            // Every empty range hashes to -1, matching equals(); 3..5 gives 3*31+5 = 98.
            return -1;
        }
        return this.getFirst() * 31 + this.getLast();
    }

    @Override
    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.getFirst());
        stringBuilder.append("..");
        stringBuilder.append(this.getLast());
        return stringBuilder.toString();
    }

    public boolean contains(int n) {
        // Ignores the step, so 0..10 built with step 2 still contains 3.
        if (this.getFirst() <= n && n <= this.getLast()) return true;
        return false;
    }
}
