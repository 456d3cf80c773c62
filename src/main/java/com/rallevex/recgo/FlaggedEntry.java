/*
 * Holds a fixed key and flag with a value that can be changed later.
 */
package com.rallevex.recgo;

public final class FlaggedEntry {
    public final int key;
    public final boolean flag;
    public int value;

    public FlaggedEntry(int key, boolean flag, int value) {
        this.key = key;
        this.flag = flag;
        this.value = value;
    }
}
