/*
 * Serializable mutable flag, false until set, whose toString gives "true" or "false".
 */
package com.rallevex.recgo;

import java.io.Serializable;

public final class HeartState implements Serializable {
    public boolean value = false;

    public HeartState() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
