/*
 * Carries a kind and a completed flag fixed at construction. onSplit and onComplete are assigned
 * later and stay null until then.
 */
package com.rallevex.recgo;

/**
 * SegmentMuxer's callbacks: onSplit gives the path of the next segment file, onComplete receives
 * the path of each finished segment.
 */
public final class MuxerListener {
    public final int kind;
    public final boolean completed;
    public Provider3 onSplit;
    public ValueCallback3 onComplete;

    public MuxerListener(int kind, boolean completed) {
        this.kind = kind;
        this.completed = completed;
    }
}
