/*
 * Turns an int into a string; one method and no state.
 */
package com.rallevex.recgo;

public interface IntFormatter {
    String format(int i);
}
