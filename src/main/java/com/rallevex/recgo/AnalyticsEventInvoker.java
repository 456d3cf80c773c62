/*
 * Wraps an event time and a string as a ListenerSet event, so each registered AnalyticsListener
 * gets one of two AnalyticsCollector callbacks when the set delivers it. The constructor fixes all
 * three values, and invoke uses kind to pick the callback.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String param;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, String str, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.param = str;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        AnalyticsListener.EventTime time = this.eventTime;
        String str = this.param;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Kind 0 selects the first static callback; every other value, negative ones included,
        // falls through to the second.
        switch (i) {
            case 0:
                AnalyticsCollector.ü(time, str, analyticsListener);
                return;
            default:
                AnalyticsCollector.Ï(time, str, analyticsListener);
                return;
        }
    }
}
