/*
 * Static hooks for audio listener events, each taking a listener and a value and doing nothing
 * with either.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;

/** Empty default handlers for {@link AudioListener} callbacks. */
public abstract class AudioListenerHelper {

  public static void dispatchVolume(AudioListener listener, float volume) {
  }

  public static void dispatchAudioAttributes(
      AudioListener listener, AudioAttributes audioAttributes) {
  }

  public static void dispatchSkipSilence(AudioListener listener, boolean skipSilenceEnabled) {
  }

  /**
   * Like the other three dispatch methods, this call has no effect.
   */
  public static void dispatchRepeatMode(AudioListener listener, int repeatMode) {
  }
}
