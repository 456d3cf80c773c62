/*
 * Drives a looping hint animation. On every frame it moves the hand view along a straight line
 * from startX to endX by the animated fraction, and sets the switch from that same fraction. Once
 * the fragment's tipDismissed flag is set, the next frame cancels the animator and the loop ends.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.view.View;

import com.rallevex.recgo.setting.UserSwitch;

/**
 * The hand of the float window permission tip: in each 3 s loop it moves from startX to endX over
 * the switch, which turns on once the hand has reached it half way.
 */
public final class SwitchToggleAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final OverlayPermissionFragment fragment;
    public final UserSwitch switchView;
    public final View handView;
    public final float startX;
    public final float endX;

    public SwitchToggleAnimator(OverlayPermissionFragment fragment, UserSwitch switchView, View handView, float startX, float endX) {
        this.fragment = fragment;
        this.switchView = switchView;
        this.handView = handView;
        this.startX = startX;
        this.endX = endX;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The dialog may be gone while the endless animator still runs.
        if (fragment.tipDismissed) {
            animation.cancel();
            return;
        }
        float fraction = animation.getAnimatedFraction();
        // Example: startX 0, endX 200 and fraction 0.25 put the hand at 50.
        handView.setTranslationX(startX + (endX - startX) * fraction);
        if (switchView != null) {
            // Each new loop starts below 0.5, so the switch turns off again. A null switch leaves
            // only the hand moving.
            switchView.setChecked(fraction >= 0.5f);
        }
    }
}
