/*
 * Immutable holder for two long values, each set once in the constructor.
 */
package com.rallevex.recgo;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long firstValue, long secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }
}
