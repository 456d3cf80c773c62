/*
 * A ListenerSet event whose behavior is fixed by which constructor built it: the first stores an
 * analytics event time and media item as type 0, and the second stores two position infos as type
 * 1. When invoked with a listener, it casts that listener to the type its branch expects and calls
 * the matching callback, so the set must hold listeners of that type.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class EventInvoker implements ListenerSet.Event {
    /**
     * Either 0 or 1 for the shown constructors; every non-zero value takes the default branch in
     * invoke().
     */
    public final int eventType;
    public final Object payloadA;
    public final Bundleable payloadB;
    public final int windowIndex;

    public EventInvoker(final AnalyticsListener.EventTime eventTime, final MediaItem mediaItem, final int windowIndex) {
        this.eventType = 0;
        this.payloadA = eventTime;
        this.payloadB = mediaItem;
        this.windowIndex = windowIndex;
    }

    public EventInvoker(final Player.PositionInfo positionInfo, final Player.PositionInfo positionInfo2, final int windowIndex) {
        this.eventType = 1;
        this.windowIndex = windowIndex;
        this.payloadA = positionInfo;
        this.payloadB = positionInfo2;
    }

    @Override
    public final void invoke(final Object o) {
        final int eventType = this.eventType;
        switch (eventType) {
            // The default branch calls the single-argument onPositionDiscontinuity first and then
            // the three-argument overload, so a listener receives both notifications for one
            // event, each carrying the same int.
            default:
                final Player.PositionInfo positionInfo = (Player.PositionInfo) this.payloadA;
                final Player.PositionInfo positionInfo2 = (Player.PositionInfo) this.payloadB;
                final Player.EventListener eventListener = (Player.EventListener) o;
                final int windowIndex = this.windowIndex;
                eventListener.onPositionDiscontinuity(windowIndex);
                eventListener.onPositionDiscontinuity(positionInfo, positionInfo2, windowIndex);
                break;

            case 0:
                // Type 0: the analytics collector's media item transition, handed to the analytics listener.
                ((AnalyticsListener) o).onMediaItemTransition((AnalyticsListener.EventTime) this.payloadA, (MediaItem) this.payloadB, this.windowIndex);
                break;
        }
    }
}
