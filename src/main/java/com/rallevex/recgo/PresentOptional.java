/*
 * An optional that always holds a value: isPresent is always true and getValue returns the value.
 * equals, hashCode and toString all work through that held value.
 */
package com.rallevex.recgo;

public final class PresentOptional extends OptionalBase {
    public final Object value;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed constant to the value's hash, so equal values still give equal hashes, as
        // equals requires.
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.value + ")";
    }

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override // com.rallevex.recgo.OptionalBase
    public final boolean isPresent() {
        return true;
    }

    @Override // com.rallevex.recgo.OptionalBase
    public final Object getValue() {
        return this.value;
    }
}
