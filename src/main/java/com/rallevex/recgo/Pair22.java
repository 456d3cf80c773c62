/*
 * Immutable pair of two ints, stored from the constructor arguments in order.
 */
package com.rallevex.recgo;

public final class Pair22 {
    public final int first;
    public final int second;

    public Pair22(int method, int callback) {
        super();
        this.first = method;
        this.second = callback;
    }
}
