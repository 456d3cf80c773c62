/*
 * Holds one mutable long time value that is shared by reference; toString prints the bare number.
 */
package com.rallevex.recgo;

import java.io.Serializable;

public final class ThrottleTimestamp implements Serializable {
    public long timestamp;

    @Override
    public final String toString() {
        return String.valueOf(this.timestamp);
    }
}
