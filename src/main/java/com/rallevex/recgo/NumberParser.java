/*
 * Parses a base-10 string into an Integer without throwing. It returns null for empty input, a
 * lone sign, any non-digit character, or a value outside the int range.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public abstract class NumberParser extends BaseOverlay {
    /** Digits are accumulated as a negative value so that Integer.MIN_VALUE fits. */
    public static Integer toIntOrNull(String str) {
        kotlin.text.CharsKt.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            int result = 0;
            char firstChar = str.charAt(0);
            int firstCompare = Intrinsics.compare(firstChar, 48);
            int limit = -2147483647;
            int index;
            int negative;
            // A first character below '0' must be '+' or '-' and must be followed by at least one
            // more character. A minus sign widens the limit to Integer.MIN_VALUE.
            if (firstCompare < 0) {
                index = 1;
                if (length == 1) {
                    return null;
                }
                if (firstChar != '+') {
                    if (firstChar != '-') {
                        return null;
                    }
                    limit = Integer.MIN_VALUE;
                    negative = 1;
                } else {
                    negative = 0;
                }
            } else {
                negative = 0;
                index = 0;
            }
            int multiplyLimit = -59652323;
            for (; index < length; index++) {
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // Overflow is checked in two stages. Once the running value drops below the coarse
                // threshold, the threshold is tightened to limit / 10, and falling below the
                // tightened one means overflow.
                if (result < multiplyLimit) {
                    if (multiplyLimit != -59652323) {
                        return null;
                    }
                    multiplyLimit = limit / 10;
                    if (result < multiplyLimit) {
                        return null;
                    }
                }
                int shifted = result * 10;
                // Example "2147483648": after nine digits the result is -214748364, and times 10
                // it is -2147483640, which is below limit + 8 = -2147483639, so null is returned.
                // With a final 7 the product equals limit + 7, and 2147483647 is returned.
                if (shifted < limit + digit) {
                    return null;
                }
                result = shifted - digit;
            }
            if (negative != 0) {
                return result;
            }
            return -result;
        }
        return null;
    }
}
