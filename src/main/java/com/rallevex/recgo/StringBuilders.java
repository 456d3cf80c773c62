/*
 * Static helpers that start a StringBuilder from three strings, or finish one with a value and a
 * char.
 */
package com.rallevex.recgo;

/**
 * Shared endings of generated toString code.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /**
     * The caller's builder is changed in place and still holds the appended text after the string
     * is returned.
     */
    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }
}
