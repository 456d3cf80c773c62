/*
 * Extends MatrixDrawable with two sampling steps and a radius. The matrix goes to the superclass,
 * and all three fields are final.
 */
package com.rallevex.recgo;

/**
 * The blurred background's parameters: the step between samples as a fraction of the texture
 * (hStep across, vStep down) and how many steps are taken on each side of a pixel.
 */
public final class RadialBlurParameters extends MatrixDrawable {
    public static final int DEFAULT_RADIUS = 4;
    public final float hStepValue;
    public final float vStepValue;
    public final int radiusValue;

    public RadialBlurParameters(float hStep, float vStep, float[] mvpMatrix) {
        super(mvpMatrix);
        this.hStepValue = hStep;
        this.vStepValue = vStep;
        // The radius is not a constructor argument, so every instance uses 4.
        this.radiusValue = DEFAULT_RADIUS;
    }
}
