/*
 * Applies each frame of a float animator to a target chosen by kind; only kind 1 exists, which
 * scales the record view's overlay.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animation frames chosen by kind: 1 grows FloatRecordView's delete zone from half to full size as it appears.
 */
public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value is unboxed as a Float, so the animator must animate floats; a value of 0.5
        // draws the zone at half size and 1 at full size.
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 1: {
                View zone = ((FloatRecordView) target).overlayView;
                if (zone != null) {
                    zone.setScaleX(value);
                    zone.setScaleY(value);
                }
                return;
            }
            default:
                // An unknown kind fails on the first frame, not when the adapter is built.
                throw new IllegalStateException("AnimatorUpdateAdapter has no kind " + kind);
        }
    }
}
