/*
 * Forwards MediaPeriod events to the retriever behind preparer.holder by sending message codes to
 * its handler.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.source.MediaPeriod;

public final class MediaPeriodCallback implements MediaPeriod.Callback {
  public final PeriodPreparer preparer;

  public MediaPeriodCallback(PeriodPreparer preparer) {
    this.preparer = preparer;
  }

  @Override
  public void onContinueLoadingRequested(MediaPeriod source) {
    preparer.holder.retriever.handler.obtainMessage(2)
        .sendToTarget();
  }

  @Override
  public void onPrepared(MediaPeriod mediaPeriod) {
    // trackGroups is set before message 3 is sent, so the handler sees the groups when it handles
    // that message.
    preparer.holder.retriever.trackGroups.set(mediaPeriod.getTrackGroups());
    preparer.holder.retriever.handler.obtainMessage(3).sendToTarget();
  }
}
