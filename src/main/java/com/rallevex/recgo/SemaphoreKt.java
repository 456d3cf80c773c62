/*
 * Holds shared tuning values read through AppHelpers.getIntProperty under semaphore property keys,
 * plus four named marker objects, each built with a state label.
 */
package com.rallevex.recgo;

public abstract class SemaphoreKt {
    public static final int MAX_SPIN_CYCLES = AppHelpers.getIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final Logger2 PERMIT = new Logger2("PERMIT", 1);
    public static final Logger2 TAKEN = new Logger2("TAKEN", 1);
    public static final Logger2 BROKEN = new Logger2("BROKEN", 1);
    public static final Logger2 CANCELLED = new Logger2("CANCELLED", 1);
    public static final int SEGMENT_SIZE = AppHelpers.getIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
