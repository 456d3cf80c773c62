package com.rallevex.recgo;

/**
 * BaseEntry carrying a millisecond time value.
 */
public final class TimedBase extends BaseEntry {
    public long timeMillis;
}
