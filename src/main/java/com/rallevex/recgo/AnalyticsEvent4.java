/*
 * Deferred analytics event that a media3 ListenerSet delivers to one AnalyticsListener at a time.
 * It captures an event time, a name and two long values at construction. On each invoke, kind
 * selects one of two static DefaultAnalyticsCollector helpers, Å for kind 0 and Û for any other
 * kind, and passes it those values and the listener.
 */
package com.rallevex.recgo;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent4 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String eventName;
    public final long firstValue;
    public final long secondValue;

    public AnalyticsEvent4(AnalyticsListener.EventTime eventTime, String eventName, long firstValue, long secondValue, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.eventName = eventName;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        long j = this.secondValue;
        // ListenerSet hands each listener over as Object, so this cast requires that only
        // AnalyticsListener instances are registered.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.Å(eventTime, this.eventName, this.firstValue, j, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.Û(eventTime, this.eventName, this.firstValue, j, analyticsListener);
                return;
        }
    }
}
