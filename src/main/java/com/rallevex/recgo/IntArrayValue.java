/*
 * Wraps an int array with value-based equality, hashing and formatting. The array is stored as
 * given, not copied, so later changes by the caller alter what equals, hashCode and toString see.
 * length is captured at construction, and EMPTY is a shared zero-length instance.
 */
package com.rallevex.recgo;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public final class IntArrayValue implements Serializable {
    public static final IntArrayValue EMPTY = new IntArrayValue(new int[0]);
    public final int[] values;
    public final int length;

    public IntArrayValue(int[] data) {
        int length = data.length;
        this.values = data;
        this.length = length;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof IntArrayValue)) {
            IntArrayValue other = (IntArrayValue) o;
            int thisLength = this.length;
            int otherLength = other.length;
            if (thisLength != otherLength) {
                return false;
            }
            // Lengths already match here, so the element-index checks below cannot fail; they only
            // guard the array reads.
            for (int index = 0; index < thisLength; index++) {
                Preconditions.checkElementIndex(index, thisLength);
                int value = this.values[index];
                Preconditions.checkElementIndex(index, other.length);
                if (value != other.values[index]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same scheme as Arrays.hashCode: for {1, 2}, n goes 1 → 1*31+1 = 32 → 32*31+2 = 994.
        int n = 1;
        int index = 0;
        while (true) {
            int i = index;
            if (i >= this.length) {
                return n;
            }
            n = n * 31 + this.values[i];
            index = i + 1;
        }
    }

    @Override
    public final String toString() {
        if (this.length == 0) {
            return "[]";
        }
        // Five characters per element is only a starting capacity; the builder grows past it.
        // Example: {4, 7} gives "[4, 7]".
        StringBuilder builder = new StringBuilder(this.length * 5);
        builder.append('[');
        builder.append(this.values[0]);
        int index = 1;
        while (true) {
            int i = index;
            if (i >= this.length) {
                builder.append(']');
                return builder.toString();
            }
            builder.append(", ");
            builder.append(this.values[i]);
            index = i + 1;
        }
    }
}
