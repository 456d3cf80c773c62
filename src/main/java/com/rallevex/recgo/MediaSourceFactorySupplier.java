/*
 * Each get() call returns the result of a media source factory helper. The helper is chosen by
 * kind between the progressive and single-sample source factories, and both receive the stored
 * delegate and listener.
 */
package com.rallevex.recgo;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;

public final class MediaSourceFactorySupplier
    implements ValueProvider5 {

  // selects which factory helper get() delegates to
  public final int kind;

  public final ValueProvider5 delegate;
  public final Consumer listener;

  public MediaSourceFactorySupplier(ValueProvider5 delegate, Consumer listener, int kind) {
    this.kind = kind;
    this.delegate = delegate;
    this.listener = listener;
  }

  @Override
  public Object get() {
    switch (kind){
      // Only kind 0 picks the progressive factory; every other value, including negatives, falls
      // to the single-sample one.
      case 0:
        return ProgressiveMediaSource.Factory.Á(delegate, listener);
      default:
        return SingleSampleMediaSource.Factory.À(delegate, listener);
    }
  }
}
