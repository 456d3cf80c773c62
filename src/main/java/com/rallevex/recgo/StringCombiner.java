/*
 * Single-method contract that merges two strings into one result.
 */
package com.rallevex.recgo;

public interface StringCombiner {
    String combine(String str, String str2);
}
