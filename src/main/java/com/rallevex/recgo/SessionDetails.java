/*
 * Value type wrapping a single session id, with equals, hashCode and toString all derived from
 * that id alone.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {

    public final String sessionId;

    public SessionDetails(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) other;
        // areEqual compares null-safely, so two instances with null ids are equal.
        if (!Intrinsics.areEqual(this.sessionId, sessionDetails.sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when sessionId is null.
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        // The prefix, the id and a closing ')' are handed to appendAndBuild to form the text.
        return StringBuilders.appendAndBuild(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
