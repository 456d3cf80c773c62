/*
 * Declares what an animated value's keyframe source answers: whether it has keyframes, its default
 * scale and alpha, a placeholder keyframe, and whether it is enabled or scaled at a given
 * progress.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.value.Keyframe;

/** Keyframes of an animated value, asked for progress by progress (ListenerHolder is the empty one). */
public interface KeyframeSource {
    boolean isEmpty();

    float getDefaultScale();

    float getDefaultAlpha();

    Keyframe createPlaceholder();

    boolean isEnabledFor(float progress);

    boolean isScaled(float progress);
}
