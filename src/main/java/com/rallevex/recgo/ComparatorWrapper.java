/*
 * Wraps a Comparator so it can serve as a ComparatorBase and be serialized, and forwards compare,
 * equals, hashCode and toString to the wrapped instance. Two wrappers are equal when their
 * comparators are equal. A wrapper never equals the bare comparator it holds, because equals
 * requires another ComparatorWrapper.
 */
package com.rallevex.recgo;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorWrapper extends ComparatorBase implements Serializable {
    public final Comparator comparator;

    @Override
    public final int compare(Object obj, Object obj2) {
        // A null comparator makes this and every other forwarding method throw
        // NullPointerException.
        return this.comparator.compare(obj, obj2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComparatorWrapper) {
            return this.comparator.equals(((ComparatorWrapper) obj).comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }

    public ComparatorWrapper(Comparator comparator) {
        super(0);
        this.comparator = comparator;
    }
}
