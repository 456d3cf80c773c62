/*
 * Immutable start and end times in milliseconds; nothing checks that start precedes end.
 */
package com.rallevex.recgo;

public final class TimeRange {

  public final long startMs;
  public final long endMs;

  public TimeRange(long startMs, long endMs) {
    this.startMs = startMs;
    this.endMs = endMs;
  }
}
