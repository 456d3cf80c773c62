/*
 * Static default handlers for VideoFrameProcessor listener events. Each method takes the listener
 * and the event's arguments and ignores all of them, including errors and the end of the stream.
 */
package com.rallevex.recgo;

import androidx.media3.common.Format;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoFrameProcessor;

import java.util.List;

public abstract class VideoFrameProcessorStubs {

  public static void onOutputFormatChanged(
          VideoFrameProcessor.Listener listener, int j, Format format, List list) {
    // Do nothing.
  }

  public static void onOutputFrameAvailable(
          VideoFrameProcessor.Listener listener, long j, boolean z) {
    // Do nothing.
  }

  public static void onFrameRateChanged(
          VideoFrameProcessor.Listener listener, float f) {
    // Do nothing.
  }

  /**
   * The error is dropped here: it is neither thrown nor logged, so a caller that routes errors to
   * this method does not see them.
   */
  public static void onError(
          VideoFrameProcessor.Listener listener, VideoFrameProcessingException videoFrameProcessingException) {
    // Do nothing.
  }

  /**
   * Reaching the end of the stream triggers nothing either.
   */
  public static void onEnded(VideoFrameProcessor.Listener listener) {
    // Do nothing.
  }

  public static void onSurfaceResized(
          VideoFrameProcessor.Listener listener, int j, int j2) {
    // Do nothing.
  }
}
