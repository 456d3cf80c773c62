/*
 * Smooth scroller that sets its time per pixel from the screen density, so a scroll takes longer
 * than with the base scroller.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowLinearSmoothScroller extends LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Example: at 400 dpi each pixel takes 0.25 ms, so scrolling 1000 px takes 250 ms.
        return 100.0f / ((float) displayMetrics.densityDpi);
    }

    public SlowLinearSmoothScroller(Context context) {
        super(context);
    }
}
