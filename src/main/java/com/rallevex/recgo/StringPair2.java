/*
 * Mutable pair of nullable strings with null-safe equality, an order-independent XOR hash and a
 * Pair{first second} text form.
 */
package com.rallevex.recgo;

import androidx.core.util.Pair;

public final class StringPair2 {
    public String first;
    public String second;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof StringPair2)) {
            return false;
        }
        StringPair2 pair = (StringPair2) o;
        Object obj = pair.first;
        String str = this.first;
        // Two nulls count as equal, but a null on only one side does not.
        if (obj == str || (obj != null && obj.equals(str))) {
            Object obj2 = pair.second;
            String str2 = this.second;
            if (obj2 == str2 || (obj2 != null && obj2.equals(str2))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.first;
        // XOR with 0 leaves the value unchanged, and swapped pairs such as (a, b) and (b, a) hash
        // alike.
        int hashCode = (str != null ? str.hashCode() : 0) ^ 0;
        String str2 = this.second;
        return hashCode ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
