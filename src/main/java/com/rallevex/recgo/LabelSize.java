/*
 * Mutable pair of a text label and a float size, both unset until assigned.
 */
package com.rallevex.recgo;

public final class LabelSize {
    public float size;
    public String label;

    public LabelSize() {
    }
}
