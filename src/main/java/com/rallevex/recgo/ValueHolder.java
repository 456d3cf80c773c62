/*
 * A serializable holder of one mutable value; toString prints that value, or "null" while it is
 * unset.
 */
package com.rallevex.recgo;

import java.io.Serializable;

public final class ValueHolder extends Holder implements Serializable {
    public Object value;

    public Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
