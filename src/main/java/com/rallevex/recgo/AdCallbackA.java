/*
 * Adds or removes one banner ad in an ad provider's placementIds list when invoked. Kind 0 adds
 * it, every other kind removes it, and each call returns Unit.INSTANCE.
 */
package com.rallevex.recgo;

import com.rallevex.ad.AdProvider;
import com.rallevex.ad.impl.applovin.ApplovinBannerAd;

public final class AdCallbackA implements Provider3 {

    public final int kind;
    public final AdProvider provider;
    public final ApplovinBannerAd ad;

    public AdCallbackA(AdProvider provider, ApplovinBannerAd ad, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.ad = ad;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the add branch; a kind of 1, 2 or -1 falls to default and removes the
        // same ad object.
        switch (this.kind) {
            case 0: {
                ApplovinBannerAd bannerAd = this.ad;
                AdProvider adProvider = this.provider;
                adProvider.placementIds.add(bannerAd);
                break;
            }
            default: {
                AdProvider adProvider = this.provider;
                ApplovinBannerAd bannerAd = this.ad;
                adProvider.placementIds.remove(bannerAd);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
