/*
 * Holds an event time, a boolean and an int, and when ListenerSet delivers the event it passes
 * them with each listener to one of two static AnalyticsCollector methods, picked by kind.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent3 implements ListenerSet.Event {
    public final boolean flag;
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Selects the target method: 0 takes the first branch of invoke and every other value takes
     * the second.
     */
    public final int kind;
    public final int state;

    public AnalyticsEvent3(AnalyticsListener.EventTime eventTime, boolean flag, int state, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        switch(this.kind) {
            case 0:
                AnalyticsCollector.Ã(this.eventTime, this.flag, this.state, (AnalyticsListener)listener);
                return;
            default:
                AnalyticsCollector.Ê(this.eventTime, this.flag, this.state, (AnalyticsListener)listener);
                return;
        }
    }
}
