/*
 * Builds a hash one field at a time. Each step adds the field's hash to the running result and
 * then multiplies, so callers chain one call per field.
 */
package com.rallevex.recgo;

/**
 * Steps of a data class's hashCode: the running result plus the next field's hash, times the
 * multiplier.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int mixFloat(float value, int result, int multiplier) {
        // floatToIntBits hashes the float's bit pattern, so 0.0f and -0.0f mix differently while
        // every NaN mixes the same. The multiply wraps silently on overflow.
        return (result + Float.floatToIntBits(value)) * multiplier;
    }

    public static int mix(int result, int multiplier, String value) {
        return (result + value.hashCode()) * multiplier;
    }
}
