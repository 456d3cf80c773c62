package com.rallevex.recgo;

import kotlinx.coroutines.internal.ThreadSafeHeap;

/**
 * ThreadSafeHeap carrying a millisecond time value.
 */
public final class TimedBase extends ThreadSafeHeap {
    public long timeMillis;
}
