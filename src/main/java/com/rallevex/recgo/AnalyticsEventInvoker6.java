/*
 * Deferred analytics callback that carries one event time and one audio track configuration; when
 * the listener set delivers it to a listener, it forwards both values plus that listener to one of
 * two static DefaultAnalyticsCollector helpers chosen by kind.
 */
package com.rallevex.recgo;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AnalyticsEventInvoker6 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final AudioSink.AudioTrackConfig audioConfig;

    public AnalyticsEventInvoker6(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int id) {
        this.kind = id;
        this.eventTime = eventTime;
        this.audioConfig = audioTrackConfig;
    }

    @Override
    public final void invoke(Object obj) {
        // Only kind 0 takes the first helper; every other value, negative ones included, goes to
        // the second. The listener cast throws ClassCastException if the set holds anything but
        // AnalyticsListener instances.
        switch (kind) {
            case 0:
                AudioSink.AudioTrackConfig audioTrackConfig = this.audioConfig;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.Ð(this.eventTime, audioTrackConfig, analyticsListener);
                return;
            default:
                AudioSink.AudioTrackConfig audioTrackConfig2 = this.audioConfig;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.a(this.eventTime, audioTrackConfig2, analyticsListener2);
                return;
        }
    }
}
