/*
 * Supplies fixed overlay defaults, never reading the settings argument: full opacity, no rotation,
 * and the library's default background anchor, overlay anchor and scale.
 */
package com.rallevex.recgo;

import android.util.Pair;

import androidx.media3.common.OverlaySettings;

public abstract class OverlayDefaults {
    /**
     * 1.0 is fully opaque.
     */
    public static float getBackgroundAlpha(OverlaySettings settings) { return 1.0f; }
    public static Pair getBackgroundFrameAnchor(OverlaySettings settings) { return OverlaySettings.DEFAULT_BACKGROUND_FRAME_ANCHOR; }
    public static float getOverlayAlpha(OverlaySettings settings) { return 1.0f; }
    public static Pair getOverlayFrameAnchor(OverlaySettings settings) { return OverlaySettings.DEFAULT_OVERLAY_FRAME_ANCHOR; }
    public static float getOverlayRotation(OverlaySettings settings) { return 0.0f; }
    public static Pair getScale(OverlaySettings settings) { return OverlaySettings.DEFAULT_SCALE; }
}
