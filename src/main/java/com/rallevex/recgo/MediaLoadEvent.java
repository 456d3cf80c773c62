/*
 * Holds one media load event (event time, load info, media data) and is handed to a ListenerSet.
 * For each listener, invoke forwards the event to the AnalyticsCollector dispatcher for load
 * started, completed or canceled, picked by type.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaLoadEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    /**
     * 0 means load started, 1 means load completed, and any other value means load canceled.
     */
    public final int type;

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                MediaLoadData mediaLoadData = this.mediaLoadData;
                // obj is the listener being notified; it has to be an AnalyticsListener, or the
                // cast throws ClassCastException.
                AnalyticsCollector.dispatchLoadStarted(this.eventTime, this.loadEventInfo, mediaLoadData, (AnalyticsListener) obj);
                return;
            case 1:
                MediaLoadData mediaLoadData2 = this.mediaLoadData;
                AnalyticsCollector.dispatchLoadCompleted(this.eventTime, this.loadEventInfo, mediaLoadData2, (AnalyticsListener) obj);
                return;
            default:
                MediaLoadData mediaLoadData3 = this.mediaLoadData;
                AnalyticsCollector.dispatchLoadCanceled(this.eventTime, this.loadEventInfo, mediaLoadData3, (AnalyticsListener) obj);
                return;
        }
    }

    public MediaLoadEvent(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }
}
