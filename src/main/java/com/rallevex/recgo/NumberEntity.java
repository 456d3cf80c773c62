/*
 * Wraps a double, turning a null Double into NaN. asString gives the text the script sees.
 */
package com.rallevex.recgo;

/**
 * A number value of the script runtime; a missing number is NaN. Whole numbers print without a
 * fraction ("3", not "3.0").
 */
public final class NumberEntity implements CacheEntry {
    public final double value;

    public NumberEntity(Double value) {
        this.value = value == null ? Double.NaN : value;
    }

    @Override
    public String asString() {
        if (Double.isNaN(value)) return "NaN";
        if (Double.isInfinite(value)) return value > 0 ? "Infinity" : "-Infinity";
        // Whole values print through long, so 3.0 gives "3", while 2.5 is not equal to its rint
        // and prints "2.5". A value of -0.0 also prints "0".
        if (value == Math.rint(value) && Math.abs(value) < 1e21) return Long.toString((long) value);
        return Double.toString(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumberEntity && ((NumberEntity) o).value == value;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return asString();
    }
}
