/*
 * Delivers one analytics event to a listener. An instance captures an event time and an event
 * type. invoke casts the given object to AnalyticsListener and passes it, with that event time, to
 * the AnalyticsCollector static method chosen by the type. Types 0 to 5 each have their own
 * method, and any other value goes to the default one.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object object) {
        // The cast inside each branch throws ClassCastException if the listener set holds
        // something other than an AnalyticsListener.
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.Ë(this.eventTime, (AnalyticsListener)object);
                return;
            case 1:
                AnalyticsCollector.æ(this.eventTime, (AnalyticsListener)object);
                return;
            case 2:
                AnalyticsCollector.ï(this.eventTime, (AnalyticsListener)object);
                return;
            case 3:
                AnalyticsCollector.Ó(this.eventTime, (AnalyticsListener)object);
                return;
            case 4:
                AnalyticsCollector.â(this.eventTime, (AnalyticsListener)object);
                return;
            case 5:
                AnalyticsCollector.à(this.eventTime, (AnalyticsListener)object);
                return;
            default:
                AnalyticsCollector.Þ(this.eventTime, (AnalyticsListener)object);
                return;
        }
    }
}
