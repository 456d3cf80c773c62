/*
 * Abstract base that fixes a size at construction; subclasses report start, end, top and bottom
 * insets, and padding.
 */
package com.rallevex.recgo;

public abstract class InsetsBase {
    public final int size;

    public InsetsBase(int size) {
        this.size = size;
    }

    public abstract int getStart();
    public abstract int getEnd();
    public abstract int getTopInset();
    public abstract int getBottomInset();
    public abstract int getPadding();
}
