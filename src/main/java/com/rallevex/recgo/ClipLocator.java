/*
 * Three booleans fixed at construction; each one's meaning comes from the position where callers
 * pass it.
 */
package com.rallevex.recgo;

/** Three feature switches of the crash-report settings (ClipSnapshot). */
public final class ClipLocator {
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public ClipLocator(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
