/*
 * Adapts the platform animator duration-scale callback by writing each new scale into a field of
 * the listener's enclosing AnimationHandler, reached through this$0.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleListenerAdapter implements ValueAnimator.DurationScaleChangeListener {

    public final AnimationHandler.DurationScaleChangeListener33 listener;

    public DurationScaleListenerAdapter(
            AnimationHandler.DurationScaleChangeListener33 listener) {
        this.listener = listener;
    }

    @Override
    public final void onChanged(float scale) {
        listener.this$0.Æ = scale;
    }
}
