/*
 * Holds one int constant, ZERO, with value 0.
 */
package com.rallevex.recgo;

public abstract class TimeConstants {
    public static final int ZERO = 0;

    static {
        Math.pow(10.0d, 6.0d);
    }
}
