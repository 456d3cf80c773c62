/*
 * Carries an event time and an exception to AnalyticsListener instances through the listener-set
 * event interface. The listener set calls invoke for each listener. The stored selector then
 * decides which of four DefaultAnalyticsCollector static helpers gets the time, the exception and
 * that listener.
 */
package com.rallevex.recgo;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent2 implements ListenerSet.Event {

    /**
     * Fixed at construction: 0, 1 and 2 each pick their own helper, and any other value falls to
     * the default branch.
     */
    public final int kind;

    public final AnalyticsListener.EventTime eventTime;

    public final Exception error;

    public AnalyticsEvent2(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.error = exc;
    }

    /**
     * Each branch casts obj to AnalyticsListener, so a listener of another type throws
     * ClassCastException.
     */
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.Ê(this.eventTime, this.error, analyticsListener);
                return;
            case 1:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.ü(this.eventTime, this.error, analyticsListener2);
                return;
            case 2:
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.õ(this.eventTime, this.error, analyticsListener3);
                return;
            default:
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.e(this.eventTime, this.error, analyticsListener4);
                return;
        }
    }
}
