/*
 * Carries one event time and one playback exception to each listener of a ListenerSet. The kind
 * fixed at construction decides which of two static DefaultAnalyticsCollector methods receives
 * them, together with the listener.
 */
package com.rallevex.recgo;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent5 implements ListenerSet.Event {
    /**
     * A value of 0 selects î, and any other value selects Æ.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException playbackException;

    public AnalyticsEvent5(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.playbackException = playbackException;
    }

    @Override
    public void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                // The listener is cast to AnalyticsListener, so a listener of any other type fails
                // with ClassCastException.
                AnalyticsListener errorListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.î(this.eventTime, this.playbackException, errorListener);
                break;
            // Kinds 1, 2 and negative values all reach this branch.
            default:
                AnalyticsListener changedListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.Æ(this.eventTime, this.playbackException, changedListener);
        }
    }
}
