package com.rallevex.recgo;

/**
 * Immutable holder for a version number and three int arrays; the arrays are stored as given, not
 * copied, so callers share them.
 */
public final class FieldLayout {

    public final int version;
    public final int[] offsets;
    public final int[] fieldNumbers;
    public final int[] types;

    public FieldLayout(int version, int[] offsets, int[] fieldNumbers, int[] types) {
        this.version = version;
        this.offsets = offsets;
        this.fieldNumbers = fieldNumbers;
        this.types = types;
    }
}
