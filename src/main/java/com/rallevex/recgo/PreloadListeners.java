/*
 * Two static hooks for preload events from a media3 PreloadManagerListener; both bodies are empty,
 * so calling them has no effect.
 */
package com.rallevex.recgo;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public abstract class PreloadListeners {

  public static void notifyPreloadError(
      PreloadManagerListener preloadManagerListener, PreloadException preloadException) {
  }

  public static void notifyItemPreloaded(
      PreloadManagerListener preloadManagerListener, MediaItem mediaItem) {
  }
}
