package com.rallevex.recgo;

/** Marks NullState, the empty state a RecordingSession starts with as its options. */
public interface StateMarker {
}
