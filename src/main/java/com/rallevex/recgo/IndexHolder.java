/*
 * Immutable holder for one int value set at construction.
 */
package com.rallevex.recgo;

public final class IndexHolder {
    public final int value;

    public IndexHolder(int i) {
        this.value = i;
    }
}
