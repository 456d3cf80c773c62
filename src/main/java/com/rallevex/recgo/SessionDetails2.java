/*
 * Immutable value record of a session: its id, the first session's id, an index and a start
 * timestamp, with equality, hash and text all based on those four values.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails2 {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long startTimestampUs;

    /**
     * The parameters come in a different order from the fields: id, index, first id, then
     * timestamp.
     */
    public SessionDetails2(String str, int i, String str2, long j) {
        Intrinsics.checkNotNullParameter(str, "sessionId");
        Intrinsics.checkNotNullParameter(str2, "firstSessionId");
        this.sessionId = str;
        this.firstSessionId = str2;
        this.sessionIndex = i;
        this.startTimestampUs = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails2)) {
            return false;
        }
        SessionDetails2 sessionFragment = (SessionDetails2) obj;
        if (!Intrinsics.areEqual(this.sessionId, sessionFragment.sessionId) || !Intrinsics.areEqual(this.firstSessionId, sessionFragment.firstSessionId) || this.sessionIndex != sessionFragment.sessionIndex) {
            return false;
        }
        return this.startTimestampUs == sessionFragment.startTimestampUs;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with the usual multiply-by-31 scheme; the long is folded by an XOR of
        // its high and low halves, so 2^32 + 5 gives 1 ^ 5 = 4.
        int hashString = (ConfigUtils.hashString(this.sessionId.hashCode() * 31, 31, this.firstSessionId) + this.sessionIndex) * 31;
        long j = this.startTimestampUs;
        return hashString + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        // The text uses the names SessionDetails and sessionStartTimestampUs, not the class and
        // field names.
        return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.startTimestampUs + ")";
    }
}
