package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.rallevex.ad.AdProvider;
import com.rallevex.ad.impl.applovin.ApplovinBannerAd;

import kotlin.jvm.functions.Function0;

public final class BannerAdListener implements MaxAdViewAdListener, Function0 {

    public final ApplovinBannerAd ad;

    public final AdProvider provider;

    // In the provider's form: 0 runs when the banner is built, 1 when it is destroyed.
    public final int kind;

    public BannerAdListener(ApplovinBannerAd ad) {
        this.ad = ad;
        this.provider = null;
        this.kind = -1;
    }

    public BannerAdListener(AdProvider provider, ApplovinBannerAd ad, int kind) {
        this.ad = ad;
        this.provider = provider;
        this.kind = kind;
    }

    /**
     * The provider keeps the ad unit ids of the banners that are alive: a built banner adds its
     * id and a destroyed one takes it out again.
     */
    @Override
    public Object invoke() {
        if (this.kind == 0) {
            this.provider.placementIds.add(this.ad.adUnitId);
        } else {
            this.provider.placementIds.remove(this.ad.adUnitId);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
        // Auto refresh is stopped once an ad has loaded, so the shown banner stays until refreshed
        // elsewhere; the view stays hidden until a load succeeds.
        MaxAdView adView = this.ad.adView;
        if (adView != null) {
            adView.stopAutoRefresh();
        }

        // The field is read again rather than reused, so each step acts on whatever view the ad
        // holds at that moment.
        adView = this.ad.adView;
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
        Intrinsics.checkNotNullParameter(maxError, "p1");
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
    }

    @Override
    public void onAdLoadFailed(String p0, MaxError error) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(error, "error");
        // The message gathers the error text, code, waterfall and failure info, but is only
        // null-checked here and goes nowhere else.
        String str = "ApplovinBannerAd: banner FailedToLoad " + error.getMessage() + " " + error.getCode() + ", " + error.getWaterfall() + " " + error.getAdLoadFailureInfo();
        Intrinsics.checkNotNullParameter(str, "msg");
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
    }
}
