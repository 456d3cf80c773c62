/*
 * A single-method interface, so callers can pass a lambda for it.
 */
package com.rallevex.recgo;

/**
 * Told by the audio editor's AudioTimeLineView when the trimmed range changes: the new source
 * start and the range's duration, both in microseconds.
 */
public interface TimelineListener {
    void updateTimeline(long positionUs, long durationUs);
}
