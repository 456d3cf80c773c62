/*
 * Subtitle input buffer that sorts non-end-of-stream buffers before end-of-stream ones, then by
 * timeUs, then by insertionOrder. A result of 0 means both the time and the order match.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.text.SubtitleInputBuffer;

public final class OrderedSubtitleInputBuffer extends SubtitleInputBuffer implements Comparable {
   public long insertionOrder;

   @Override
   public final int compareTo(Object o) {
      OrderedSubtitleInputBuffer other = (OrderedSubtitleInputBuffer) o;
      if (this.isEndOfStream() != other.isEndOfStream()) {
         return !this.isEndOfStream() ? -1 : 1;
      } else {
         long diff = this.timeUs - other.timeUs;
         if (diff == 0L) {
            // Tie-break example: two buffers at timeUs 1000 with insertionOrder 3 and 5 give diff
            // -2, so the first sorts earlier.
            diff = this.insertionOrder - other.insertionOrder;
            if (diff == 0L) {
               return 0;
            }
         }

         return diff > 0L ? 1 : -1;
      }
   }
}
