/*
 * Orders objects by the keys that keyExtractor derives from them, passing both keys to the wrapped
 * comparator. Equality and hashCode combine both parts, so two instances built from equal
 * extractors and comparators compare equal and hash alike.
 */
package com.rallevex.recgo;

import java.io.Serializable;
import java.util.Arrays;

public final class KeyComparator extends BaseComparator implements Serializable {
    public final KeyFunction keyExtractor;
    public final BaseComparator comparator;

    public KeyComparator(KeyFunction keyFunction, BaseComparator baseComparator) {
        super(0);
        this.keyExtractor = keyFunction;
        this.comparator = baseComparator;
    }

    /**
     * Example: with a length extractor and natural ordering, comparing "abc" with "de" compares 3
     * with 2 and returns a positive value. The sign comes entirely from the wrapped comparator.
     */
    @Override
    public final int compare(Object left, Object right) {
        Object lKey = this.keyExtractor.apply(left);
        Object rKey = this.keyExtractor.apply(right);
        return this.comparator.compare(lKey, rKey);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof KeyComparator) {
            KeyComparator other = (KeyComparator) obj;
            return this.keyExtractor.equals(other.keyExtractor) && this.comparator.equals(other.comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.keyExtractor, this.comparator});
    }

    @Override
    public final String toString() {
        // Gives text such as "natural.onResultOf(length)", built from the two parts' own toString.
        return this.comparator + ".onResultOf(" + this.keyExtractor + ")";
    }
}
