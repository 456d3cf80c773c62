/*
 * ASCII lookup table giving each digit or letter its value in bases up to 36. '0' to '9' map to 0
 * to 9, letters of either case map to 10 to 35, and every other code maps to -1.
 */
package com.rallevex.recgo;

import java.util.Arrays;

public abstract class HexDigitTable {
    public static final byte[] HEX_DIGIT_VALUES;
    static {
        byte[] array = new byte[128];
        Arrays.fill(array, (byte) -1);
        for (int i = 0; i < 10; i++) {
            array[i + 48] = (byte) i;
        }
        for (int i2 = 0; i2 < 26; i2++) {
            byte b2 = (byte) (i2 + 10);
            array[i2 + 65] = b2;
            array[i2 + 97] = b2;
        }
        HEX_DIGIT_VALUES = array;
    }
}
