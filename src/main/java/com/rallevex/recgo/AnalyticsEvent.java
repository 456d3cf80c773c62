package com.rallevex.recgo;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * The type field picks which of four collector callbacks gets the event time and flag; values
 * above 2 take the last.
 */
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
        switch (this.type) {
            case 0:
                boolean z = this.flag;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsCollector.Í(eventTime, z, analyticsListener);
                return;
            case 1:
                boolean z2 = this.flag;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                AnalyticsCollector.Á(eventTime, z2, analyticsListener2);
                return;
            case 2:
                boolean z3 = this.flag;
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                AnalyticsCollector.ß(eventTime, z3, analyticsListener3);
                return;
            default:
                boolean z4 = this.flag;
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                AnalyticsCollector.Ô(eventTime, z4, analyticsListener4);
                return;
        }
    }
}
