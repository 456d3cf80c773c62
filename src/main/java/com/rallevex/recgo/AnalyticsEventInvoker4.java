/*
 * Packs an event time, a window index and a selector into a ListenerSet.Event, so ExoPlayer's
 * ListenerSet can call invoke once for each registered listener. invoke casts the listener to
 * AnalyticsListener and passes all three values to one of six static AnalyticsCollector methods,
 * chosen by eventId.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker4 implements ListenerSet.Event {
    public final int eventId;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    public AnalyticsEventInvoker4(AnalyticsListener.EventTime eventTime, int windowIndex, int eventId) {
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object obj) {
        // Values 0 to 4 each select their own method. Any other value, negatives included, takes
        // the default branch, and a listener that is not an AnalyticsListener throws
        // ClassCastException.
        switch (eventId) {
            case 0:
                AnalyticsCollector.Ð(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                break;
            case 1:
                AnalyticsCollector.Ú(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                break;
            case 2:
                AnalyticsCollector.ê(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                break;
            case 3:
                AnalyticsCollector.ä(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                break;
            case 4:
                AnalyticsCollector.ë(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                break;
            default:
                AnalyticsCollector.ú(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                break;
        }
    }
}
