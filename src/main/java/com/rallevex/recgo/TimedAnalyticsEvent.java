/*
 * Deferred analytics callback for a ListenerSet that stores an event time, a long timestamp and a
 * kind. invoke forwards the event time, the timestamp and the listener to one of four static
 * DefaultAnalyticsCollector methods, picked by kind. Kinds 0, 1 and 2 each have their own method;
 * any other value, negatives included, takes the default branch.
 */
package com.rallevex.recgo;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class TimedAnalyticsEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final long timestampMs;

    public TimedAnalyticsEvent(AnalyticsListener.EventTime eventTime, long timestampMs, int kind
    ) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.timestampMs = timestampMs;
    }


    @Override
    public void invoke(Object listener) {
        // The listener is cast to AnalyticsListener before dispatch, so a listener of any other
        // type throws ClassCastException.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.ó(this.eventTime, this.timestampMs, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.Ú(this.eventTime, this.timestampMs, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.É(this.eventTime, this.timestampMs, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.È(this.eventTime, this.timestampMs, (AnalyticsListener) listener);
                return;
        }
    }
}
