/*
 * Mutable holder pairing an AudioTrack with one reusable AudioTimestamp and three long position
 * fields that start at zero.
 */
package com.rallevex.recgo;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class PlaybackTimestamp {
   public long positionOverflows;
   public long lastRawFramePosition;
   public long lastFramePosition;
   public final AudioTrack track;
   public final AudioTimestamp timestamp = new AudioTimestamp();

   public PlaybackTimestamp(AudioTrack track) {
      this.track = track;
   }
}
