/*
 * Maps scaleValue through AnimationMath.lerp with fixed bounds 0.4 and 1.0.
 */
package com.rallevex.recgo;

public final class LerpInterpolator extends EditState {
    @Override
    public final float scaleValue(float input) {
        return AnimationMath.lerp(0.4f, 1.0f, input);
    }

    public LerpInterpolator(int i) {
        super(i);
    }
}
