/*
 * Immutable value that pairs a user-agent string with a list of dates. Equality, hashing and the
 * text form all use both fields.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class HeartBeatResult {

    /**
     * Only userAgent is null-checked. A null usedDates is stored as is, and equals or hashCode
     * would then throw NullPointerException.
     */
    public HeartBeatResult(String userAgent, ArrayList usedDates){
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        } else {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
        }
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof HeartBeatResult)) {
            return false;
        } else {
            HeartBeatResult that = (HeartBeatResult)o;
            return this.userAgent.equals(that.userAgent) && this.usedDates.equals(that.usedDates);
        }
    }

    @Override
    public final int hashCode() {
        return (this.userAgent.hashCode() ^ 0xf4243) * 1000003 ^ this.usedDates.hashCode();
    }

    public final String userAgent;
    public final ArrayList usedDates;
}
