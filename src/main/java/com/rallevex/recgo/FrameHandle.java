/*
 * Plain holder for a frame's data flag, count and timestamp, with no behavior of its own.
 */
package com.rallevex.recgo;

public final class FrameHandle {
    public boolean hasData;
    public int count;
    public long timestamp;
}
