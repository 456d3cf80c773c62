/*
 * Joins five strings in argument order, either as a StringBuilder left open for more appends or as
 * the finished String; concat gets that String by building first and then converting.
 */
package com.rallevex.recgo;

/**
 * Five-piece joins of generated message code.
 */
public final class StringPieces {

    private StringPieces() {
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return startBuilder(first, second, third, fourth, fifth).toString();
    }
}
