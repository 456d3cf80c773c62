/*
 * Runnable that calls one of three static PreloadMediaSource methods on a stored source, chosen by
 * an action code.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadTask implements Runnable {
  public final int action;
  public final PreloadMediaSource source;

  public PreloadTask(PreloadMediaSource preloadMediaSource, int i) {
    this.action = i;
    this.source = preloadMediaSource;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.action) {
      case 0:
        PreloadMediaSource.Á(this.source);
        return;
      case 1:
        PreloadMediaSource.Â(this.source);
        return;
      // Any code other than 0 or 1 selects the third method.
      default:
        PreloadMediaSource.Ã(this.source);
        return;
    }
  }
}
