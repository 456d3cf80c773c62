/*
 * Packages one listener notification so a ListenerSet can replay it on each registered listener.
 * The constructor stores a numeric kind, a subject and an argument, and invoke switches on the
 * kind. Kinds 0 to 6 cast the subject to an AnalyticsListener.EventTime and pass it, the argument
 * cast to the type that kind needs, and the listener to a static AnalyticsCollector method. Every
 * other kind treats the subject as a PlayerState and reports its track groups, with the argument
 * as the track selection. The fields are final and invoke changes nothing, so one instance can be
 * invoked once per listener.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class AnalyticsEvent8 implements ListenerSet.Event {
    /**
     * Picks the branch in invoke; it must match the runtime types of subject and argument, or the
     * casts there throw ClassCastException.
     */
    public final int kind;
    public final Object subject;
    public final Object argument;

    /**
     * The parameter order differs from the field order: the subject comes first and the kind
     * second.
     */
    public AnalyticsEvent8(Object subject, int kind, Object argument) {
        this.kind = kind;
        this.subject = subject;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object obj) {
        // Example: kind 4 with a PlaybackParameters argument reaches the fifth static call, while
        // kind 7 or -1 falls to the default branch.
        switch (this.kind) {
            case 0:
                AnalyticsCollector.Ç((AnalyticsListener.EventTime) this.subject, (VideoSize) this.argument, (AnalyticsListener) obj);
                return;
            case 1:
                AnalyticsCollector.Â((AnalyticsListener.EventTime) this.subject, (MediaMetadata) this.argument, (AnalyticsListener) obj);
                return;
            case 2:
                AnalyticsCollector.í((AnalyticsListener.EventTime) this.subject, (List) this.argument, (AnalyticsListener) obj);
                return;
            case 3:
                AnalyticsCollector.ñ((AnalyticsListener.EventTime) this.subject, (Metadata) this.argument, (AnalyticsListener) obj);
                return;
            case 4:
                AnalyticsCollector.ç((AnalyticsListener.EventTime) this.subject, (PlaybackParameters) this.argument, (AnalyticsListener) obj);
                return;
            case 5:
                AnalyticsCollector.ã((AnalyticsListener.EventTime) this.subject, (ExoPlaybackException) this.argument, (AnalyticsListener) obj);
                return;
            case 6:
                AnalyticsCollector.á((AnalyticsListener.EventTime) this.subject, (AudioAttributes) this.argument, (AnalyticsListener) obj);
                return;
            default:
                // This branch casts listeners to Player.EventListener rather than
                // AnalyticsListener, so events of this kind may only go to a ListenerSet holding
                // that type.
                PlayerState packet = (PlayerState) this.subject;
                TrackSelectionArray selectionArray = (TrackSelectionArray) this.argument;
                ((Player.EventListener) obj).onTracksChanged(packet.trackGroups, selectionArray);
                return;
        }
    }
}
