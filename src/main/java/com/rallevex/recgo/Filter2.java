/*
 * Single-method test that says whether an int value passes.
 */
package com.rallevex.recgo;

public interface Filter2 {
    boolean accept(int value);
}
