/*
 * Captures one event's time, window index and two millisecond values so ListenerSet can deliver
 * the same event to each AnalyticsListener in turn. invoke forwards the stored values plus the
 * listener to one of two static AnalyticsCollector methods.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long mediaTimeMs;
    public final long eventPositionMs;

    /**
     * eventType is the last argument here but decides the branch: 0 picks the first forwarding
     * method and any other value the second.
     */
    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, int windowIndex, long mediaTimeMs, long eventPositionMs, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.mediaTimeMs = mediaTimeMs;
        this.eventPositionMs = eventPositionMs;
    }

    /**
     * ListenerSet calls this once per listener, passing that listener as obj, which is cast to
     * AnalyticsListener.
     */
    @Override
    public final void invoke(Object obj) {
        switch (eventType) {
            case 0:
                AnalyticsCollector.Ý(this.eventTime, this.windowIndex, this.mediaTimeMs, this.eventPositionMs, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsCollector.ý(this.eventTime, this.windowIndex, this.mediaTimeMs, this.eventPositionMs, (AnalyticsListener) obj);
                return;
        }
    }
}
