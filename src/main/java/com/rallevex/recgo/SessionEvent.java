/*
 * Holds a session-start event that pairs session data with application info. The event type is
 * always SESSION_START and is not stored. hashCode and toString include that fixed type, while
 * equals compares only the two fields.
 */
package com.rallevex.recgo;

import com.google.firebase.sessions.ApplicationInfo;

public final class SessionEvent {
    public final SessionData sessionData;
    public final ApplicationInfo applicationInfo;

    public SessionEvent(SessionData sessionData, ApplicationInfo applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object tempString) {
        if (this == tempString) {
            return true;
        }
        if (tempString instanceof SessionEvent) {
            SessionEvent sessionEvent = (SessionEvent) tempString;
            SessionData sessionData = sessionEvent.sessionData;
            SessionData sessionData2 = this.sessionData;
            // Neither field is checked for null, so a null sessionData or applicationInfo makes
            // equals and hashCode throw NullPointerException.
            if (sessionData2.equals(sessionData)) {
                return this.applicationInfo.equals(sessionEvent.applicationInfo);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (SESSION_START hash * 31 + sessionData hash) * 31 + applicationInfo hash, so
        // two equal events give equal hashes.
        return this.applicationInfo.hashCode() + ((this.sessionData.hashCode() + (EventType.SESSION_START.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + EventType.SESSION_START + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ')';
    }
}
