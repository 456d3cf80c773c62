/*
 * Returns false for every combination of ads loader, ads media source and timeline, ignoring all
 * three arguments.
 */
package com.rallevex.recgo;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public abstract class AdsCheck {
    public static boolean shouldUseAds(AdsLoader adsLoader, AdsMediaSource adsMediaSource, Timeline timeline) {
        return false;
    }
}
