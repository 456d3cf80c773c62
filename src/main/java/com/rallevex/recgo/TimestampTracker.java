/*
 * Keeps a running total under synchronized updates. After each update it passes total / 1,000,000
 * to callback and records the current wall-clock time.
 */
package com.rallevex.recgo;

public final class TimestampTracker {
    public PendingWork pending;
    public volatile long previousMillis;
    public volatile long totalNanos;

    public final ReportCallback reportCallback;
    public final ForwardingFunction callback;

    public TimestampTracker(ReportCallback reportCallback, ForwardingFunction callback) {
        this.reportCallback = reportCallback;
        this.callback = callback;
    }

    public final synchronized void update(long timestamp) {
        long currentTime = System.currentTimeMillis();
        // A real timestamp can only raise the total. A value of -1 instead adds 1,000,000 on the
        // first call, or elapsed milliseconds times 1,000 after that, so an update 5 ms later adds
        // 5,000.
        if (timestamp != -1L) {
            totalNanos = Math.max(timestamp, totalNanos);
        } else {
            totalNanos += (previousMillis == 0L) ? 1000000L : (currentTime - previousMillis) * 1000;
        }
        this.callback.invoke(totalNanos / 1000000);
        this.previousMillis = currentTime;
    }
}
