/*
 * Holds paints, a path and black shades with alpha 68, 20 and 0 for drawing shadows. The static
 * color arrays start as zeros, and each matches its stops array in length.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public final class ShadowDrawer {
    public static final int[] SHADOW_COLORS = new int[3];

    public static final int[] GRADIENT_COLORS = new int[4];

    /**
     * Gradient shaders need as many stops as colors: three here for SHADOW_COLORS, and four in
     * GRADIENT_STOPS for GRADIENT_COLORS.
     */
    public static final float[] SHADOW_STOPS = new float[]{0.0F, 0.5F, 1.0F};

    public static final float[] GRADIENT_STOPS = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

    @NonNull
    public final Paint spotPaint;

    @NonNull
    public final Paint blurPaint;

    @NonNull
    public final Paint shadowPaint = new Paint();

    @NonNull

    public final Paint clearPaint = new Paint();

    @NonNull
    public final Path path = new Path();

    public final int darkAlpha = ColorUtils.setAlphaComponent(Color.BLACK, 68);

    public final int midAlpha = ColorUtils.setAlphaComponent(Color.BLACK, 20);

    public final int lightAlpha = ColorUtils.setAlphaComponent(Color.BLACK, 0);

    public ShadowDrawer() {
        // Field initializers run before this body, so darkAlpha is already set here.
        shadowPaint.setColor(darkAlpha);
        clearPaint.setColor(0);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);

        // Copies blurPaint after its dither flag and fill style are set, so spotPaint starts with
        // both.
        this.spotPaint = new Paint(blurPaint);
    }
}
