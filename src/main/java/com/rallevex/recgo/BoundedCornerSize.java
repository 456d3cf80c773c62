/*
 * A Material CornerSize that keeps a fixed radius but never returns more than half the shorter
 * side of the bounds. Two instances are equal when their radii are equal.
 */
package com.rallevex.recgo;

import android.graphics.RectF;

import androidx.core.math.MathUtils;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class BoundedCornerSize implements CornerSize {
    public final float radius;

    public BoundedCornerSize(float radius) {
        this.radius = radius;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else {
            if (o instanceof BoundedCornerSize) {
                BoundedCornerSize other = (BoundedCornerSize)o;
                return this.radius == other.radius;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.radius});
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // Example: bounds of 100 by 40 give a cap of 20, so a radius of 30 yields 20 and a radius
        // of -5 yields 0.
        float maxSize = Math.min(bounds.width() / 2.0F, bounds.height() / 2.0F);
        return MathUtils.clamp(this.radius, 0.0F, maxSize);
    }
}
