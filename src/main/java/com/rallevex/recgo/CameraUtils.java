/*
 * Static string and hash helpers that append or concatenate their arguments in a fixed order, plus
 * one running-hash step. Nothing is stored between calls, and the methods that take a builder
 * append to the caller's builder, so its contents grow with each call.
 */
package com.rallevex.recgo;

/**
 * Shared pieces of the generated toString, hashCode and message code: each joins its arguments
 * in the order the callers' text reads.
 */
public final class CameraUtils {

    private CameraUtils() {
    }

    /** The text, built in a builder of the given capacity. */
    public static String joinIntAndString(int capacity, String text) {
        // The capacity only sizes the builder, and the result is the text alone: capacity 32 with
        // "ab" gives "ab".
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(text);
        return sb.toString();
    }

    /** prefix + first + middle + second + suffix, e.g. "Item(a=" 1 ", b=" 2 ")". */
    public static String joinFiveParts(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    /** Appends first, firstLabel, second, secondLabel. */
    public static void appendAll(int first, int second, String firstLabel, String secondLabel, StringBuilder sb) {
        sb.append(first);
        sb.append(firstLabel);
        sb.append(second);
        sb.append(secondLabel);
    }

    public static String appendBoolString(StringBuilder sb, boolean value, String suffix) {
        // Returns the builder's whole text, not just the two new pieces, so anything appended
        // earlier is included.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        // Works like appendBoolString with an int: a builder holding "n=", given 5 and ")",
        // returns "n=5)".
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder buildThree(String first, String second, String third) {
        // Returns the builder rather than a string, so callers can keep appending to it.
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /** One step of a data-class hash: (hash + value's hash) * multiplier, a null value adding 0. */
    public static int combineHash(int hash, int multiplier, Object value) {
        // Two steps with multiplier 31, starting from hash 0 with values whose hashes are 1 and 2:
        // (0+1)*31 = 31, then (31+2)*31 = 1023; large results wrap as int arithmetic does.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** The ordinals 1..count of an enum of count constants. */
    public static int[] copySequence(int count) {
        // Count 3 gives [1, 2, 3] and count 0 an empty array, while a negative count throws from
        // the array allocation.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
