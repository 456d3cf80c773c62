package com.rallevex.recgo;

/**
 * Immutable single int wrapper.
 */
public final class IntValueHolder {
    public final int value;

    public IntValueHolder(int i) {
        this.value = i;
    }
}
