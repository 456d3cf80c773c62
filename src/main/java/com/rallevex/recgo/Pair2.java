/*
 * An immutable pair. component1 and component2 return the halves in order, and equality and hash
 * are built from both halves.
 */
package com.rallevex.recgo;

/**
 * Two values held together; equal when both halves are equal.
 */
public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A component1() {
        return first;
    }

    public final B component2() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair2)) return false;
        Pair2<?, ?> pair = (Pair2<?, ?>) other;
        // Objects.equals lets either half be null, and two null halves count as equal.
        return java.util.Objects.equals(first, pair.first) && java.util.Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        // Example: first hashing to 1 and second to 2 gives 1*31+2 = 33. A null half hashes to 0,
        // so (null, null) hashes to 0.
        return java.util.Objects.hashCode(first) * 31 + java.util.Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
