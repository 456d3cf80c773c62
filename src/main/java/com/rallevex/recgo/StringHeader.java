/*
 * Wraps a string with value equality: equals, hashCode and toString all read value, so two headers
 * holding equal strings are interchangeable as map keys.
 */
package com.rallevex.recgo;

public final class StringHeader {
    public final String value;

    public StringHeader(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StringHeader) {
            StringHeader other = (StringHeader) o;
            // value must be non-null, because both equals and hashCode call methods on it.
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return "StringHeaderFactory{"
                + "value='" + value + '\''
                + '}';
    }
}
