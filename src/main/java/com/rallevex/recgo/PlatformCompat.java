/*
 * Static pass-throughs to newer platform APIs; each fixes some arguments so callers pass only what
 * varies.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioTrack;
import android.media.ImageReader;
import android.media.ImageWriter;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class PlatformCompat {
    public static int getRecommendedTimeoutMillis(AccessibilityManager accessibilityManager) {
        // 10000 ms is the default timeout the system may lengthen, and 6 is the content flags
        // value passed through.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static ImageReader newImageReader(int n, int n2, int n3, long l) {
        // maxImages is fixed at 1, and the last argument is the usage flags.
        return ImageReader.newInstance(n, n2, n3, 1, l);
    }

    public static ImageWriter newImageWriter(Surface surface) {
        // Holds at most 2 images, in format 0x23.
        return ImageWriter.newInstance(surface, 2, 0x23);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean bl) {
        builder.setOffloadedPlayback(bl);
    }

    public static void disableStatusBarContrastEnforcement(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveCoordinatorLayoutAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Records attribute data using the coordinatorLayoutStyle default attribute and no default
        // style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }
}
