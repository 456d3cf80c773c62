/*
 * Maps the animator's 0..1 value to the flash strip's x offset, so the strip sweeps from just off
 * the banner's left edge to just past its right edge.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the VIP banner's flash strip across the banner as the animator runs from 0 to 1.
 */
public final class FlashUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final long startTime;
    public final View banner;
    public final VipBannerBinding binding;
    public final View flash;

    public FlashUpdateListener(long startTime, View banner, VipBannerBinding binding, View flash) {
        this.startTime = startTime;
        this.banner = banner;
        this.binding = binding;
        this.flash = flash;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Without a flash view there is nothing to move.
        if (flash == null) return;
        // The animator must produce Float values, or this cast throws.
        float fraction = (Float) animation.getAnimatedValue();
        // With a 300 px banner and a 60 px flash, 0 gives -60, fully left of the banner, and 1
        // gives 300, just past its right edge.
        flash.setTranslationX(fraction * (banner.getWidth() + flash.getWidth()) - flash.getWidth());
    }
}
