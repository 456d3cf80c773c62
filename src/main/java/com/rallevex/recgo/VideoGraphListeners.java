/*
 * Five static methods mirror the VideoGraph.Listener callbacks and ignore every argument, so
 * calling any of them changes no state.
 */
package com.rallevex.recgo;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoGraph;

/**
 * No-op default handlers for {@link VideoGraph.Listener} callbacks.
 */
public abstract class VideoGraphListeners {

  public static void notifySizeChanged(VideoGraph.Listener videoGraphListener, int width, int height) {}

  public static void notifyFrameRendered(
      VideoGraph.Listener videoGraphListener, long framePresentationTimeUs, boolean isLast) {}

  public static void notifyFrameAvailable(
      VideoGraph.Listener videoGraphListener, long framePresentationTimeUs) {}

  public static void notifyScale(VideoGraph.Listener videoGraphListener, float scale) {}

  /**
   * The error is dropped here, neither logged nor rethrown, so a caller gets no failure signal
   * from this method.
   */
  public static void notifyError(
      VideoGraph.Listener videoGraphListener, VideoFrameProcessingException error) {}
}
