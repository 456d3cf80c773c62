/*
 * Value key of two classes and an optional third, for hashed lookups. The fields are public and
 * mutable, and the no-argument constructor leaves them null. A key must therefore be filled before
 * use and not changed while it sits in a map.
 */
package com.rallevex.recgo;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public MultiClassKey() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        // Requires exactly this class, so subclasses never match.
        if (MultiClassKey.class != other.getClass()) return false;

        MultiClassKey otherKey = (MultiClassKey) other;
        // first and second must be non-null or this throws NullPointerException, while third may
        // be null on both sides.
        return this.first.equals(otherKey.first)
            && this.second.equals(otherKey.second)
            && com.bumptech.glide.util.Util.bothNullOrEqual(this.third, otherKey.third);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * (31 * h1 + h2) + h3, with h3 taken as 0 when third is null.
        int result = 31 * first.hashCode() + second.hashCode();
        return result * 31 + (third != null ? third.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }
}
