/*
 * Ties a ValueAnimator and a shared HeartState flag to a lifecycle. Pause sets the flag and resume
 * clears it, destroy cancels the animator, and the remaining callbacks do nothing.
 */
package com.rallevex.recgo.vip;

import kotlin.ResultKt;

import android.animation.ValueAnimator;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rallevex.recgo.HeartState;

public final class VipHelper$bindingHeartAnimation$1$1 implements DefaultLifecycleObserver {
    public final ValueAnimator animator;
    public final HeartState heartState;

    public VipHelper$bindingHeartAnimation$1$1(ValueAnimator animator, HeartState heartState) {
        this.animator = animator;
        this.heartState = heartState;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        // The animator keeps running; whatever reads heartState.value (the paused flag) decides to skip work.
        this.heartState.value = true;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        this.heartState.value = false;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Cancel runs inside try/catch so that a throw cannot escape onDestroy. The failure is
        // wrapped by createFailure and the result is dropped.
        final ValueAnimator valueAnimator = this.animator;
        try {
            valueAnimator.cancel();
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}

    @Override
    public final void onCreate(LifecycleOwner owner) {}
}
