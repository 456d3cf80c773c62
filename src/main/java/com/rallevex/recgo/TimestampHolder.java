/*
 * Mutable holder for a single long timestamp, with no behavior.
 */
package com.rallevex.recgo;

public final class TimestampHolder {

    public long timestamp;
}
