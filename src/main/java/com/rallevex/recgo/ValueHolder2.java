package com.rallevex.recgo;

/**
 * Supplies one value on demand.
 */
public interface ValueHolder2 {
    Object getValue();
}
