/*
 * Serializable mutable int holder whose text form is just the value, such as "42".
 */
package com.rallevex.recgo;

import java.io.Serializable;

public final class CounterRef implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
