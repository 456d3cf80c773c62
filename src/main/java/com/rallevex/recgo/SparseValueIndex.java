/*
 * Looks up values in a sparse array by the largest key not above the requested one. It keeps the
 * last position so that nearby lookups step over only a few entries.
 */
package com.rallevex.recgo;

import android.util.SparseArray;

public final class SparseValueIndex {
    public final SparseArray values;
    public final CursorMapper mapper;
    public int position;

    public SparseValueIndex(CursorMapper mapper) {
        this.values = new SparseArray();
        this.mapper = mapper;
        this.position = -1;
    }

    /** Moves the cached position to the last entry whose key is not above {@code key}. */
    public final Object valueFor(int key) {
        if (this.position == -1) {
            this.position = 0;
        }
        SparseArray sparseArray;
        while (true) {
            int current = this.position;
            sparseArray = this.values;
            // A key below the first key still returns entry 0, because the backward walk stops at
            // position 0.
            if (current <= 0 || key >= sparseArray.keyAt(current)) {
                break;
            }
            this.position--;
        }
        // Example with keys 0, 10 and 20: starting from position 2, key 12 steps back to 1 and
        // does not step forward, so the value at key 10 is returned.
        while (this.position < sparseArray.size() - 1 && key >= sparseArray.keyAt(this.position + 1)) {
            this.position++;
        }
        return sparseArray.valueAt(this.position);
    }
}
