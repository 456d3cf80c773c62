/*
 * Forwards display-change events from a DisplayManager to an ExoPlayer VideoFrameReleaseHelper so
 * it re-reads the default display's refresh-rate parameters; display additions and removals are
 * ignored.
 */
package com.rallevex.recgo;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;

public final class DisplayRefreshListener implements DisplayManager.DisplayListener {

  public final VideoFrameReleaseHelper frameReleaseHelper;
  public final DisplayManager displayManager;

  public DisplayRefreshListener(VideoFrameReleaseHelper frameReleaseHelper,
                                DisplayManager displayManager) {
    this.frameReleaseHelper = frameReleaseHelper;
    this.displayManager = displayManager;
  }

  @Override
  public void onDisplayAdded(int displayId) {
    // Do nothing.
  }

  @Override
  public void onDisplayChanged(int displayId) {
    // Only the default display triggers a refresh; changes to any other display id leave the
    // helper's parameters as they were.
    if (displayId == Display.DEFAULT_DISPLAY) {
      frameReleaseHelper.updateDefaultDisplayRefreshRateParams();
    }
  }

  @Override
  public void onDisplayRemoved(int displayId) {
    // Do nothing.
  }

}
