/*
 * An immutable value of four floats: x and y translation, scale and rotation, with value equality,
 * hashing and text form. Equality uses Float.compare, so NaN equals NaN while 0.0f and -0.0f
 * differ. This matches the bit patterns that hashCode reads through floatToIntBits.
 */
package com.rallevex.recgo;

public final class ClipTransform {

    public final float translateX;
    public final float translateY;
    public final float scale;
    public final float rotate;

    public ClipTransform(float translateX, float translateY, float scale, float rotate) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.scale = scale;
        this.rotate = rotate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClipTransform)) {
            return false;
        } else {
            ClipTransform that = (ClipTransform) other;
            // Fields are checked in declaration order and the first difference returns false.
            if (Float.compare(this.translateX, that.translateX) != 0) {
                return false;
            } else if (Float.compare(this.translateY, that.translateY) != 0) {
                return false;
            } else if (Float.compare(this.scale, that.scale) != 0) {
                return false;
            } else {
                return Float.compare(this.rotate, that.rotate) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from translateX's bits times 31. translateY and scale are folded in by
        // ConfigUtils.hashFloat with the running hash and 31, and rotate's bits are added last.
        int hash = Float.floatToIntBits(this.translateX) * 31;
        hash = ConfigUtils.hashFloat(this.translateY, hash, 31);
        hash = ConfigUtils.hashFloat(this.scale, hash, 31);
        return Float.floatToIntBits(this.rotate) + hash;
    }

    @Override
    public final String toString() {
        // The text begins with "Transform(" rather than the class name.
        return "Transform(translateX=" + this.translateX + ", translateY=" + this.translateY + ", scale=" + this.scale + ", rotate=" + this.rotate + ")";
    }
}
