/*
 * A serializable mutable float whose string form is just the number, e.g. 0.5 prints as "0.5".
 */
package com.rallevex.recgo;

import java.io.Serializable;

public final class ProgressState implements Serializable {
    public float value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
