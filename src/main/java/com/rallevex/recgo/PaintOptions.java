/*
 * Color and stroke width pair with value equality, hashing and a text form that also prints a
 * fixed isEraser of false.
 */
package com.rallevex.recgo;

public final class PaintOptions
{
    public int color;
    public float strokeWidth;

    public PaintOptions(final int color, final float strokeWidth) {
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PaintOptions) {
            final PaintOptions paintOptions = (PaintOptions)o;
            // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which
            // matches floatToIntBits in hashCode.
            if (this.color != paintOptions.color || Float.compare(this.strokeWidth, paintOptions.strokeWidth) != 0) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The trailing 1237 is the hash of false, for the fixed isEraser. The fields are public
        // and mutable, so changing one while the object is a hash key breaks lookups.
        return (this.color * 31 + Float.floatToIntBits(this.strokeWidth)) * 31 + 1237;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("PaintOptions(color=");
        sb.append(this.color);
        sb.append(", strokeWidth=");
        sb.append(this.strokeWidth);
        sb.append(", isEraser=false)");
        return sb.toString();
    }
}
