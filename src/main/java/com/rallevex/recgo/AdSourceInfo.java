/*
 * Tracks one ad period of an ExoPlayer AdsMediaSource. The owning source and the period id are
 * fixed at construction, while the timeline, media source and URI stay public and can be changed
 * later.
 */
package com.rallevex.recgo;

import android.net.Uri;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import java.util.ArrayList;

public final class AdSourceInfo {

  public final AdsMediaSource adsMediaSource;
  public final MediaSource.MediaPeriodId periodId;
  public final ArrayList pendingCallbacks;

  public Timeline timeline;
  public MediaSource mediaSource;
  public Uri uri;

  public AdSourceInfo(AdsMediaSource adMediaSource, MediaSource.MediaPeriodId periodId) {
    this.adsMediaSource = adMediaSource;
    this.periodId = periodId;
    // Each new period starts with an empty list of pending callbacks.
    pendingCallbacks = new ArrayList<>();
  }
}
