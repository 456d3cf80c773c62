/*
 * Carries an event time and a boolean to each listener in an ExoPlayer ListenerSet, with type
 * choosing what to call on each listener.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, boolean z, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.flag = z;
    }

    @Override
    public final void invoke(Object obj) {
        // No type has a case, so every invocation throws IllegalArgumentException naming the type,
        // whatever eventTime and flag hold.
        switch (this.type) {
            default:
                throw new IllegalArgumentException("type " + this.type);
        }
    }
}
