package com.rallevex.recgo;

import android.os.Bundle;

import androidx.media3.common.Tracks;

import com.google.common.base.Function;

/**
 * The mode chooses the direction of conversion. Only valid in mode 0 when the input is a Bundle,
 * otherwise when it is a Tracks.Group.
 */
public final class TracksGroupBundleConverter implements Function {
  // 0 restores a Tracks.Group from a Bundle; any other value turns a group into a Bundle.
  public final int mode;

  public TracksGroupBundleConverter(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object apply(Object input) {
    switch (mode) {
      case 0:
        return Tracks.Group.fromBundle((Bundle) input);
      default:
        return ((Tracks.Group) input).toBundle();
    }
  }
}
