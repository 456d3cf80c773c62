/*
 * Value object describing a view transform: flip, fit-to-canvas, rotation in degrees, scale and an
 * x/y offset. Equality and hash cover all six fields.
 */
package com.rallevex.recgo;

public final class TransformParams implements SupportMarker {
    /**
     * Identity transform: no flip, fitCanvas on, 0 degrees, scale 1 and no offset.
     */
    public static final TransformParams IDENTITY = new TransformParams(false, true, 0.0f, 1.0f, 0.0f, 0.0f);
    public final boolean flipped;
    public final boolean fitCanvas;
    public final float degree;
    public final float scale;
    public final float translationX;
    public final float translationY;

    public TransformParams(boolean flipped, boolean fitCanvas, float degree, float scale, float translationX, float translationY) {
        super();
        this.flipped = flipped;
        this.fitCanvas = fitCanvas;
        this.degree = degree;
        this.scale = scale;
        this.translationX = translationX;
        this.translationY = translationY;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransformParams)) {
            return false;
        }
        TransformParams that = (TransformParams) other;
        if (this.flipped != that.flipped) {
            return false;
        }
        if (this.fitCanvas != that.fitCanvas) {
            return false;
        }
        // Float.equals compares bit patterns. So, unlike ==, NaN equals NaN, and 0.0f is not equal
        // to -0.0f.
        if (!Float.valueOf(this.degree).equals(that.degree)) {
            return false;
        }
        if (!Float.valueOf(this.scale).equals(that.scale)) {
            return false;
        }
        if (!Float.valueOf(this.translationX).equals(that.translationX)) {
            return false;
        }
        return Float.valueOf(this.translationY).equals(that.translationY);
    }

    @Override public final int hashCode() {
        // 1231 and 1237 are the Boolean hash codes. The fields fold in with multiplier 31 in the
        // order flipped, fitCanvas, degree, scale, translationX, translationY, and the last one is
        // added as its raw float bits.
        return Float.floatToIntBits(this.translationY) + ConfigUtils.hashFloat(this.translationX, ConfigUtils.hashFloat(this.scale, ConfigUtils.hashFloat(this.degree, 31 * ((this.flipped ? 1231 : 1237) * 31 + (this.fitCanvas ? 1231 : 1237)), 31), 31), 31);
    }

    @Override public final String toString() {
        return "TransformParams(fliped=" + this.flipped + ", fitCanvas=" + this.fitCanvas + ", degree=" + this.degree + ", scale=" + this.scale + ", translationX=" + this.translationX + ", translationY=" + this.translationY + ')';
    }
}
