/*
 * Value object wrapping one session id string. Equality and hash follow that id alone: a null id
 * hashes to 0 and equals only another instance whose id is also null.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class SessionData {
    public final String sessionId;

    public SessionData(String str) {
        this.sessionId = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((SessionData) obj).sessionId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.sessionId;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public final String toString() {
        // Renders as a fixed label followed by the id and a closing parenthesis.
        return TextJoiner.appendStringChar(new StringBuilder("FirebaseSessionsData(sessionId="), this.sessionId, ')');
    }
}
