/*
 * Holds the provider, the placement and the ad together so the ad can be stored once it has
 * loaded. invoke puts it into provider.cache, keyed by the placement string.
 */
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

    /** Called once the ad has loaded (ApplovinNativeAdListener): the provider keeps it under its placement. */
    public final void invoke() {
        provider.cache.put(placement, nativeAd);
    }
}
