/*
 * Holds one eased animation's start time, start and end values and on/off flag, with an
 * accelerate-decelerate interpolator; it starts enabled.
 */
package com.rallevex.recgo;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class AnimationState {
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public long startTime;
    public float startValue;
    public boolean enabled = true;
    public float endValue;
}
