/*
 * Immutable pair of a long time value and an int sample count.
 */
package com.rallevex.recgo;

public final class TimeSpan {
   public final long timeMillis;
   public final int sampleCount;

   public TimeSpan(long timeMillis, int sampleCount) {
      this.timeMillis = timeMillis;
      this.sampleCount = sampleCount;
   }
}
