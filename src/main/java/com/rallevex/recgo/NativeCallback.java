package com.rallevex.recgo;

import com.rallevex.ad.AdProvider;
import com.rallevex.ad.impl.applovin.ApplovinNativeAd;

/**
 * The click callback a provider hands to a native ad it created for one placement.
 */
public final class NativeCallback {
    public final AdProvider provider;
    public final String placement;
    public final ApplovinNativeAd nativeAd;

    public NativeCallback(AdProvider provider, String placement, ApplovinNativeAd nativeAd) {
        this.provider = provider;
        this.placement = placement;
        this.nativeAd = nativeAd;
    }
}
