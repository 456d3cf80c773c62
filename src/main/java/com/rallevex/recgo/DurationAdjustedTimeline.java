/*
 * Wraps an ExoPlayer timeline and replaces period durations with values from a map keyed by period
 * uid. Each window shrinks or grows by what its periods changed. The constructor snapshots every
 * window duration. It then walks the periods, stores each new duration, and applies the difference
 * to the period's window. getPeriod and getWindow forward to the wrapped timeline and then
 * overwrite the durations with the stored ones.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Map;

public final class DurationAdjustedTimeline extends ForwardingTimeline {
    public final long[] windowDurationsUs;
    public final long[] periodDurationsUs;

    public DurationAdjustedTimeline(Timeline timeline, Map map) {
        super(timeline);
        int windowCount = timeline.getWindowCount();
        this.windowDurationsUs = new long[timeline.getWindowCount()];
        Timeline.Window window = new Timeline.Window();
        for (int i = 0; i < windowCount; i++) {
            this.windowDurationsUs[i] = timeline.getWindow(i, window).durationUs;
        }
        int periodCount = timeline.getPeriodCount();
        this.periodDurationsUs = new long[periodCount];
        Timeline.Period period = new Timeline.Period();
        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
            // Passing true fills in period.uid, which the map lookup below needs.
            timeline.getPeriod(periodIndex, period, true);
            // Every period uid must be a key in the map; a missing one makes checkNotNull throw.
            long longValue = Assertions.checkNotNull((Long) map.get(period.uid)).longValue();
            long[] durations = this.periodDurationsUs;
            // Long.MIN_VALUE means "keep the original period duration"
            if (longValue == Long.MIN_VALUE) {
                longValue = period.durationUs;
            }
            durations[periodIndex] = longValue;
            long originalDurationUs = period.durationUs;
            // This constant is C.TIME_UNSET. A period of unknown length leaves its window's
            // duration untouched.
            if (originalDurationUs != -9223372036854775807L) {
                long[] windowDurations = this.windowDurationsUs;
                int windowIndex = period.windowIndex;
                // The window loses the period's cut. A 10,000,000 us window whose only period is
                // mapped from 10,000,000 to 6,000,000 ends up at 6,000,000.
                windowDurations[windowIndex] = windowDurations[windowIndex] - (originalDurationUs - durations[periodIndex]);
            }
        }
    }

    @Override // com.google.android.exoplayer2.source.ForwardingTimeline, com.google.android.exoplayer2.Timeline
    public final Timeline.Period getPeriod(int i, Timeline.Period period, boolean setIds) {
        super.getPeriod(i, period, setIds);
        period.durationUs = this.periodDurationsUs[i];
        return period;
    }

    @Override // com.google.android.exoplayer2.source.ForwardingTimeline, com.google.android.exoplayer2.Timeline
    public final Timeline.Window getWindow(int i, Timeline.Window window, long defaultPositionProjectionUs) {
        super.getWindow(i, window, defaultPositionProjectionUs);
        long[] durations = this.windowDurationsUs;
        long windowDurationUs = durations[i];
        window.durationUs = windowDurationUs;
        if (windowDurationUs != -9223372036854775807L) {
            long defaultPositionUs = window.defaultPositionUs;
            if (defaultPositionUs != -9223372036854775807L) {
                // The default start position is clamped into the shortened window: a default of 8
                // s in a 6 s window becomes 6 s.
                window.defaultPositionUs = Math.min(defaultPositionUs, windowDurationUs);
                return window;
            }
        }
        window.defaultPositionUs = window.defaultPositionUs;
        return window;
    }
}
