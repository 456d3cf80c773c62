/*
 * When À is called, switches the owning view out of indeterminate mode and then applies its
 * pendingProgress, so a progress value stored while the view was spinning gets shown.
 */
package com.rallevex.recgo;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class SpinnerAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final IndeterminateView owner;

    public SpinnerAnimationCallback(IndeterminateView indeterminateView) {
        this.owner = indeterminateView;
    }

    @Override 
    public final void À(Drawable drawable0) {
        IndeterminateView view = this.owner;
        view.setIndeterminate(false);
        view.applyProgress(view.pendingProgress);
    }
}
