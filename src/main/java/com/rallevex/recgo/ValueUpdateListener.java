/*
 * On each animation frame, passes the animator's current float to the progress bar's setProgress
 * together with the fixed value captured at construction.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressBarView target;
    public final float value;

    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats; any other animated value type makes this cast throw
        // ClassCastException.
        float val = (float) animation.getAnimatedValue();
        target.setProgress(val, value);
    }


    public ValueUpdateListener(ProgressBarView target, float value) {
        this.target = target;
        this.value = value;
    }
}
