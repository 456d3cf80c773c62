/*
 * Value holder for a transition's duration limits, its initial and current duration in
 * microseconds, and its initial and current transition ids. Equality and hashing cover all six
 * fields.
 */
package com.rallevex.recgo;

public final class TransitionData {
    public final long minDurationUs;
    public final long maxDurationUs;
    public long currentDurationUs;
    public final long initDurationUs;
    public final int initTransitionId;
    public int currentTransitionId;

    public TransitionData(long minDurationUs, long maxDurationUs, long currentDurationUs, long initDurationUs, int initTransitionId, int currentTransitionId) {
        this.minDurationUs = minDurationUs;
        this.maxDurationUs = maxDurationUs;
        this.currentDurationUs = currentDurationUs;
        this.initDurationUs = initDurationUs;
        this.initTransitionId = initTransitionId;
        this.currentTransitionId = currentTransitionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionData)) {
            return false;
        }
        TransitionData other = (TransitionData) obj;
        // Every field must match exactly, with no tolerance on durations.
        if (this.minDurationUs != other.minDurationUs || this.maxDurationUs != other.maxDurationUs || this.currentDurationUs != other.currentDurationUs || this.initDurationUs != other.initDurationUs || this.initTransitionId != other.initTransitionId || this.currentTransitionId != other.currentTransitionId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash with a 31 multiplier. Each long is folded to an int by XOR-ing its high and low
        // halves, so 5000000 stays 5000000, and fields are combined in declaration order.
        // currentDurationUs and currentTransitionId are mutable and included, so changing them
        // changes the hash of an object already stored in a hash-based collection.
        return (((((((((((int) (this.minDurationUs ^ (this.minDurationUs >>> 32))) * 31) + ((int) (this.maxDurationUs ^ (this.maxDurationUs >>> 32)))) * 31) + ((int) (this.currentDurationUs ^ (this.currentDurationUs >>> 32)))) * 31) + ((int) (this.initDurationUs ^ (this.initDurationUs >>> 32)))) * 31) + this.initTransitionId) * 31) + this.currentTransitionId;
    }

    @Override
    public final String toString() {
        return "TransitionData(minDurationUs=" + this.minDurationUs + ", maxDurattionUs=" + this.maxDurationUs + ", currentDurationUs=" + this.currentDurationUs + ", initDurationUs=" + this.initDurationUs + ", initTransitionID=" + this.initTransitionId + ", currentTransitionID=" + this.currentTransitionId + ")";
    }
}
