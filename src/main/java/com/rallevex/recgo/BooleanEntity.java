/*
 * Wraps a Java boolean for the script runtime. Equality and hash code go by value, so every true
 * entity equals TRUE.
 */
package com.rallevex.recgo;

/**
 * A boolean value of the script runtime; a missing boolean is false.
 */
public final class BooleanEntity implements CacheEntry {
    public final boolean value;

    public BooleanEntity(Boolean value) {
        // A null Boolean becomes false instead of failing on unboxing.
        this.value = value != null && value;
    }

    @Override
    public String asString() {
        return Boolean.toString(value);
    }

    @Override
    public boolean equals(Object o) {
        // Compared by value, not identity: new BooleanEntity(true) equals CacheEntry.TRUE, and
        // hashCode agrees.
        return o instanceof BooleanEntity && ((BooleanEntity) o).value == value;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(value);
    }

    @Override
    public String toString() {
        return asString();
    }
}
