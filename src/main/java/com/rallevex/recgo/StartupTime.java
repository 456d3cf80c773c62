/*
 * An immutable triple of clock readings in milliseconds (epoch time, elapsed realtime and uptime)
 * with value equality, hashing and text form over all three.
 */
package com.rallevex.recgo;

public final class StartupTime {

    public final long epochMillis;

    public final long elapsedRealtime;

    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StartupTime) {
            StartupTime that = (StartupTime) o;
            return (this.epochMillis == that.epochMillis)
                    && (this.elapsedRealtime == that.elapsedRealtime)
                    && (this.uptimeMillis == that.uptimeMillis);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR pattern per field, so swapping two readings
        // usually changes the hash.
        int h = 1;
        h *= 1000003;
        // Each long is folded to an int by XORing its high and low 32 bits. With 1L << 32, (1 ^
        // 2^32) truncates to 1.
        h ^= (int) ((this.epochMillis >>> 32) ^ this.epochMillis);
        h *= 1000003;
        h ^= (int) ((this.elapsedRealtime >>> 32) ^ this.elapsedRealtime);
        h *= 1000003;
        h ^= (int) ((this.uptimeMillis >>> 32) ^ this.uptimeMillis);
        return h;
    }

    @Override
    public final String toString() {
        return "StartupTime{"
                + "epochMillis=" + epochMillis + ", "
                + "elapsedRealtime=" + elapsedRealtime + ", "
                + "uptimeMillis=" + uptimeMillis
                + "}";
    }

}
