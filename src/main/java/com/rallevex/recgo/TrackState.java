/*
 * A plain mutable holder for two media samples, an active flag, a position and a count.
 */
package com.rallevex.recgo;

public final class TrackState {
    public MediaSample first;
    public MediaSample second;
    public boolean active;
    public long position;
    public int count;
}
