/*
 * Abstract source of random ints. Its shared implementation is picked once, at class load, by
 * platform level. nextInt(from, until) builds uniform draws from a half-open range on top of the
 * two abstract bit sources.
 */
package com.rallevex.recgo;

public abstract class RandomSource {
    public static final PlatformRandom implementation;

    public abstract int nextBits(int bitCount);

    public abstract int nextRawInt();

    static {
        Integer sdkInt = SdkVersion.value;
        // A null level is treated like level 34 or above.
        implementation = (sdkInt == null || sdkInt.intValue() >= 34) ? new ModernPlatformRandom() : new LegacyPlatformRandom();
    }

    public RandomSource() {
    }

    public RandomSource(int unused) {
    }

    public int nextInt(int from, int until) {
        int result;
        if (until <= from) {
            StringBuilder sb = new StringBuilder("Random range is empty: [");
            sb.append(Integer.valueOf(from));
            sb.append(", ");
            sb.append(Integer.valueOf(until));
            sb.append(").");
            throw new IllegalArgumentException(sb.toString().toString());
        }
        int range = until - from;
        // range is negative only when until − from overflows int. MIN_VALUE, a span of 2^31, still
        // passes the power-of-two test below and uses nextBits(31).
        if (range > 0 || range == Integer.MIN_VALUE) {
            if (((-range) & range) == range) {
                // For a power-of-two span such as 8, there are 28 leading zeros, so nextBits(3)
                // gives 0 to 7.
                result = nextBits(31 - Integer.numberOfLeadingZeros(range));
            } else {
                // Reject samples from the incomplete last block to keep the result uniform
                int bits;
                do {
                    bits = nextRawInt() >>> 1;
                    result = bits % range;
                } while ((range - 1) + (bits - result) < 0);
            }
            return result + from;
        }
        // For spans wider than an int can hold, raw ints are drawn until one falls inside [from,
        // until).
        while (true) {
            int candidate = nextRawInt();
            if (from <= candidate) {
                if (candidate < until) {
                    return candidate;
                }
            }
        }
    }
}
