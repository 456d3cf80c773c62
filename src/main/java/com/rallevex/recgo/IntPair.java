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

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
