package com.rallevex.recgo;

/**
 * A simple pair of ints.
 */
public final class IntPair {

    /**
     * Both values are fixed at construction.
     */
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        first = i;
        second = i2;
    }
}
