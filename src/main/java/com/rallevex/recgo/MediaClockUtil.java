/*
 * Reports every MediaClock as not suppressed, without reading it.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.MediaClock;

public abstract class MediaClockUtil {
  public static boolean isClockSuppressed(MediaClock clock) {
    return false;
  }
}
