/*
 * Holds two int values, fixed in final fields by the constructor.
 */
package com.rallevex.recgo;

public final class IntPair2 {
    public final int first;
    public final int second;

    public IntPair2(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
