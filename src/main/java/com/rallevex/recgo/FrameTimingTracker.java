/*
 * Tracks the spacing between timestamps and flags samples whose interval differs by more than
 * 1000000 from the first measured interval. Flags sit in a ring of 15 slots indexed by sample
 * count, so a slot clears when a later in-range sample lands on it; isStable needs more than 15
 * samples and no flagged slot.
 */
package com.rallevex.recgo;

import java.util.Arrays;

public final class FrameTimingTracker {

    public long sampleCount;
    public long startTime;
    public long lastTime;
    public long lastInterval;
    public long intervalSum;
    public long countedSamples;
    public final boolean[] outliers = new boolean[15];
    public int outlierCount;

    public final boolean isStable() {
        return this.sampleCount > 15 && this.outlierCount == 0;
    }

    public final void addSample(long timestamp) {
        boolean[] outlierFlags = this.outliers;
        long diff;
        long interval;
        int index;
        if (this.sampleCount == 0) {
            this.startTime = timestamp;
        } else if (this.sampleCount == 1) {
            diff = timestamp - this.startTime;
            // lastInterval is set only here, from the first two timestamps, and every later
            // interval is compared against it.
            this.lastInterval = diff;
            this.intervalSum = diff;
            this.countedSamples = 1;
        } else {
            interval = timestamp - this.lastTime;
            // For example the 17th sample, with sampleCount 16, uses slot 16 % 15 = 1.
            index = (int) (this.sampleCount % (long) 15);
            long delta = this.lastInterval;
            if (Math.abs(interval - delta) > 1000000L) {
                if (!outlierFlags[index]) {
                    outlierFlags[index] = true;
                    this.outlierCount++;
                }
            } else {
                this.countedSamples += 1;
                this.intervalSum += interval;
                if (outlierFlags[index]) {
                    outlierFlags[index] = false;
                    this.outlierCount--;
                }
            }
        }
        this.sampleCount += 1;
        this.lastTime = timestamp;
    }

    /**
     * Clearing sampleCount is enough for the times: the next sample restarts startTime, and the
     * one after sets lastInterval again.
     */
    public final void reset() {
        this.sampleCount = 0;
        this.countedSamples = 0;
        this.intervalSum = 0;
        this.outlierCount = 0;
        Arrays.fill(this.outliers, false);
    }
}
