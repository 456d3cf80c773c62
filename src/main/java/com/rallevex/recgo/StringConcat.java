/*
 * Static helpers that join numbers and strings in a fixed order. Some return the finished String,
 * and others return the StringBuilder so callers can keep appending.
 */
package com.rallevex.recgo;

/**
 * Shared pieces of generated toString and message code: each joins its arguments in the order
 * the callers' text reads.
 */
public final class StringConcat {

    private StringConcat() {
    }

    /**
     * Appends to the caller's builder in place, so the builder still holds the text afterwards.
     */
    public static String appendAndFinish(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** prefix + first + middle + second + suffix, as a builder to go on with. */
    public static StringBuilder beginWithTwoInts(int first, int second, String prefix, String middle, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder startWithNumber(long value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /**
     * The numbers come first in the parameters but follow their labels in the text: (3, 5, "w=", "
     * h=") gives "w=3 h=5".
     */
    public static String joinWithNumbers(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    public static String appendAll(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The text followed by the object. */
    public static String prefix(Object value, String text) {
        // String concatenation writes a null value as "null".
        return text + value;
    }
}
