/*
 * Returns an empty immutable list for any media period and streams, so no stream keys are ever
 * offered.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class StreamKeyProvider {

  public static List getStreamKeys(
      MediaPeriod mediaPeriod, List streams) {
    return Collections.emptyList();
  }
}
