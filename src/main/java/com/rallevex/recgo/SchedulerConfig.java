/*
 * Pairs a time source with a map of per-key backoff specs to compute the wait before a key's next
 * attempt; equals, hashCode and toString use just these two fields.
 */
package com.rallevex.recgo;

import java.util.HashMap;

public final class SchedulerConfig {

    public final EditState clock;
    public final HashMap values;

    public SchedulerConfig(EditState clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    // Grows by powers of three per attempt, never earlier than the requested time, capped at the spec's maximum.
    public final long computeBackoffDelay(KeyMetadata key, long run, int attempt) {
        long untilRun = run - clock.now();
        BackoffSpec config = (BackoffSpec) values.get(key);

        long base = config.baseDelay;
        int exponent = attempt - 1;
        long logBase = base > 1L ? base : 2L;
        double factor = Math.max(1.0, Math.log(10000.0) / Math.log(logBase * exponent));
        return Math.min(Math.max((long) (Math.pow(3.0, exponent) * base * factor), untilRun), config.maxDelay);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) o;
            if (this.clock.equals(other.clock) && this.values.equals(other.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((clock.hashCode() ^ 1000003) * 1000003) ^ values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{"
                + "clock=" + this.clock + ", "
                + "values=" + this.values + "}";
    }
}
