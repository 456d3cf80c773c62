/*
 * Static helpers that mask an int against fixed bit groups.
 */
package com.rallevex.recgo;

public abstract class BitFlags {
    public static int passThrough(int value) {
        return combine(value, 0, 0);
    }

    public static int combine(int x, int y, int z) {
        return x | y | z;
    }

    public static int horizontalBits(int value) {
        // (1|2)<<3 is 24, so only bits 3 and 4 survive: for example, 31 & 24 gives 24.
        return value & ((1 | 2) << 3);
    }

    public static int verticalBits(int value) {
        // Keeps the low three bits, so 13 gives 13 & 7 = 5.
        return value & (1 | 2 | 4);
    }

    public static int flagBit(int value) {
        return value & (1 << 5);
    }
}
