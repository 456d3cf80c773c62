/*
 * Keeps a view looking still while the IME animates, then eases it into its new place. onPrepare
 * records the view's screen Y before the layout changes. onStart measures the new Y and translates
 * the view back by the difference. onProgress moves the translation from that offset toward 0
 * using the IME animation's interpolated fraction, and onEnd clears it.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Iterator;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {
    public int startY;
    public int animatedOffset;
    /**
     * Reusable buffer for getLocationOnScreen; index 1 holds the screen Y.
     */
    public final int[] screenLocation = new int[2];
    public final View view;

    public InsetsAnimationCallback(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void onEnd() {
        view.setTranslationY(0.0f);
    }

    @Override
    public final void onPrepare() {
        View view = this.view;
        int[] loc = screenLocation;
        view.getLocationOnScreen(loc);
        // This value must be taken in onPrepare, before the new layout is applied, because onStart
        // compares against it.
        startY = loc[1];
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations) {
        Iterator iterator = runningAnimations.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            WindowInsetsAnimationCompat animation = (WindowInsetsAnimationCompat) iterator.next();
            // 8 is the IME inset type
            if ((animation.getTypeMask() & 8) != 0) {
                // Uses Interpolation.lerp with the fraction, animatedOffset and 0, so
                // animatedOffset from onStart must already be set.
                view.setTranslationY(Interpolation.lerp(animation.getInterpolatedFraction(), animatedOffset, 0));
                // Only the first IME animation in the list is applied; the other animations are
                // ignored.
                break;
            }
        }
        return insets;
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat.BoundsCompat animation) {
        View view = this.view;
        int[] loc = screenLocation;
        view.getLocationOnScreen(loc);
        // For example, startY 1500 and a new Y of 900 give a translation of 600, so the view is
        // drawn where it was before.
        int displacementY = startY - loc[1];
        animatedOffset = displacementY;
        view.setTranslationY(displacementY);
        return animation;
    }
}
