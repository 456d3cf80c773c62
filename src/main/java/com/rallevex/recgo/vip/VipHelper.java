/*
 * Holds a single static helper. A repeating value animator drives a view's scale, and a lifecycle
 * observer shares a paused flag with the animator's update listener, so the two together decide
 * when the pulse moves. The private constructor keeps the class from being instantiated.
 */
package com.rallevex.recgo.vip;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.lifecycle.LifecycleOwner;

import com.rallevex.recgo.HeartState;

/**
 * Helpers of the subscription pages.
 */
public final class VipHelper {
    private VipHelper() {
    }

    /**
     * Makes the subscribe button beat: it grows and shrinks once a second for as long as the owner
     * lives, stands still while the owner is paused, and the animator is cancelled on destroy.
     */
    public static void bindingHeartAnimation(LifecycleOwner owner, View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1000L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // value is the paused flag, kept by the lifecycle observer.
        HeartState paused = new HeartState();
        // The observer gets both the animator and the flag; the update listener below only reads
        // the flag.
        owner.getLifecycle().addObserver(new VipHelper$bindingHeartAnimation$1$1(animator, paused));
        animator.addUpdateListener(animation -> {
            // While paused, the animator keeps running, but the view keeps the scale it last had.
            if (!paused.value) {
                // The value runs from 0 to 1 in 1000 ms and back again, so the scale goes from 1.0
                // to 1.06 and back; at 0.5 it is 1.03.
                float scale = 1.0f + 0.06f * (Float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        animator.start();
    }
}
