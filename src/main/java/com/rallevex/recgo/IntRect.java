/*
 * Immutable integer rectangle whose constructor takes left, right, top and bottom in that order,
 * unlike the field order.
 */
package com.rallevex.recgo;

public final class IntRect {


    public final int left;
    public final int top;
    public final int bottom;
    public final int right;

    public IntRect(int left, int right, int top, int bottom) {
        this.left = left;
        this.top = top;
        this.bottom = bottom;
        this.right = right;
    }
}
