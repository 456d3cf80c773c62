/*
 * Groups static hooks for ad events (clicks, taps, load errors and playback-state changes), each
 * taking an AdsLoader.EventListener plus that event's data. Every method body is empty, so calling
 * any of them has no effect, and the abstract class holds no state.
 */
package com.rallevex.recgo;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public abstract class AdsEventListeners {
    public static void onAdClicked(AdsLoader.EventListener eventListener) {}

    public static void onAdLoadError(AdsLoader.EventListener eventListener, AdsMediaSource.AdLoadException adLoadException, DataSpec dataSpec) {}

    public static void onAdPlaybackState(AdsLoader.EventListener eventListener, AdPlaybackState adPlaybackState) {}

    public static void onAdTapped(AdsLoader.EventListener eventListener) {}
}
