/*
 * Tracks progress against a single keyframe taken from the head of a list, remembering the last
 * progress value seen.
 */
package com.rallevex.recgo;

import java.util.List;

public final class SingleKeyframeTracker implements TrackerContract {
    public float lastValue = -1.0f;
    public final Keyframe segment;

    @Override // com.rallevex.recgo.TrackerContract
    public final boolean isEmpty() {
        return false;
    }

    public SingleKeyframeTracker(List list) {
        // Only the first element is kept; an empty list makes List.get throw.
        this.segment = (Keyframe) list.get(0);
    }

    @Override // com.rallevex.recgo.TrackerContract
    public final boolean setProgressIfChanged(float f) {
        // Returns true when the value repeats; the first call returns false unless it passes -1,
        // the initial value.
        if (this.lastValue == f) {
            return true;
        }
        this.lastValue = f;
        return false;
    }

    @Override // com.rallevex.recgo.TrackerContract
    public final Keyframe getSegment() {
        return this.segment;
    }

    @Override // com.rallevex.recgo.TrackerContract
    public final boolean isFinished(float f) {
        Keyframe keyframe = this.segment;
        // Ignores the progress argument; the answer depends only on whether the keyframe is
        // static.
        return !keyframe.isStatic();
    }

    @Override // com.rallevex.recgo.TrackerContract
    public final float getStart() {
        return this.segment.getStartProgress();
    }

    @Override // com.rallevex.recgo.TrackerContract
    public final float getEnd() {
        return this.segment.getEndProgress();
    }
}
