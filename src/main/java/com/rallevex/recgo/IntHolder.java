package com.rallevex.recgo;

/**
 * Immutable wrapper around a single int, fixed at construction.
 */
public final class IntHolder extends ValueBase {
    public final int value;
    public IntHolder(int i) {
        this.value = i;
    }
}
