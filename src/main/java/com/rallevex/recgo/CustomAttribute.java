/*
 * Immutable key-value pair with value equality: two instances are equal when both key and value
 * match.
 */
package com.rallevex.recgo;

public final class CustomAttribute extends KeyValueEntry {
    /**
     * key and value must be non-null, because equals() and hashCode() call methods on them and
     * would throw NullPointerException.
     */
    public final String key;
    public final String value;

    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CustomAttribute) {
            KeyValueEntry entry = (KeyValueEntry) object;
            // Casts to CustomAttribute; the instanceof check above ensures other
            // KeyValueEntry subtypes never reach this cast.
            String otherKey = ((CustomAttribute) entry).key;
            if (this.key.equals(otherKey)) {
                String otherValue = ((CustomAttribute) entry).value;
                if (this.value.equals(otherValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both hashes with 1000003 (0xf4243 is the same number). Equal pairs give equal
        // hashes, which keeps it consistent with equals().
        return (this.key.hashCode() ^ 0xf4243) * 1000003 ^ this.value.hashCode();
    }

    @Override
    public String toString() {
        return StringConcat.appendAll(new StringBuilder("CustomAttribute{key=").append(this.key).append(", value="), this.value, "}");
    }

}
