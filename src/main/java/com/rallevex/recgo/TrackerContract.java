/*
 * Contract for keyframe lookup: callers read the current segment and its bounds, and pass progress
 * values to the segment checks.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.value.Keyframe;

/** Keyframes of an animated value, asked for the one that covers a progress value. */
public interface TrackerContract {
    Keyframe getCurrentSegment();

    float getStart();

    float getEnd();

    boolean isEmpty();

    boolean isSameSegment(float progress);

    boolean updateSegment(float progress);
}
