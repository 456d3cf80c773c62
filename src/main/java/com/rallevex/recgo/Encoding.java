/*
 * Value type wrapping a non-null encoding name; equality, hash code and string form all depend on
 * the name alone.
 */
package com.rallevex.recgo;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Encoding)) {
            return false;
        } else {
            Encoding encoding;
            encoding = (Encoding) other;
            return this.name.equals(encoding.name);
        }
    }

    @Override
    public int hashCode() {
        // XOR with a fixed constant keeps the hash derived only from the name, so equal names
        // always give equal hashes, as equals requires.
        return 1000003 ^ this.name.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Encoding{name=\"");
        return sb.append(this.name).append("\"}").toString();
    }
}
