/*
 * Carries one analytics event as a time, two argument objects and a type code. When the listener
 * set delivers the event, invoke casts the two arguments to the types that the code selects. It
 * then passes them, with the event time and the listener, to a static AnalyticsCollector method.
 */
package com.rallevex.recgo;

import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker5 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;

    public final Parcelable payload;

    public final Object extra;

    public final int eventType;

    /**
     * The constructor stores its arguments unchecked, so a payload or extra that does not match
     * eventType surfaces only as a ClassCastException when invoke runs.
     */
    public AnalyticsEventInvoker5(AnalyticsListener.EventTime eventTime, Parcelable payload, Object extra, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void invoke(Object listener) {
        // Types 0 and 1 both expect a Format payload and a DecoderReuseEvaluation extra, and they
        // differ only in which collector method is called. Any other value, for example 2 or -1,
        // takes the default branch, which expects a TrackGroupArray payload and a
        // TrackSelectionArray extra.
        switch (eventType) {
            case 0: {
                Format format = (Format) payload;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) extra;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;

                AnalyticsCollector.î(eventTime, format, decoderReuseEvaluation, analyticsListener);
                break;
            }
            case 1: {
                Format format = (Format) payload;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) extra;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;

                AnalyticsCollector.É(eventTime, format, decoderReuseEvaluation, analyticsListener);
                break;
            }
            default: {
                TrackGroupArray trackGroups = (TrackGroupArray) payload;
                TrackSelectionArray trackSelections = (TrackSelectionArray) extra;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;

                AnalyticsCollector.Ö(eventTime, trackGroups, trackSelections, analyticsListener);
                break;
            }
        }
    }
}
