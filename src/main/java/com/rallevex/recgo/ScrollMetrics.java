/*
 * Mutable holder of two flags, eight int fields and an int array, with no methods.
 */
package com.rallevex.recgo;

public final class ScrollMetrics {
    public boolean enabled;
    public boolean visible;
    public int x;
    public int y;
    public int width;
    public int height;
    public int paddingTop;
    public int paddingLeft;
    public int offsets[];
    public int paddingRight;
    public int paddingBottom;
}
