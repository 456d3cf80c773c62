/*
 * Immutable holder for two strings, first and second.
 */
package com.rallevex.recgo;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
