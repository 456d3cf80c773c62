/*
 * Handles AppLovin MAX banner events for one ApplovinBannerAd. After a successful load it stops
 * the view's auto-refresh and makes the view visible, and on a load failure it joins the error
 * details into one message. The other callbacks only check that the SDK passed non-null arguments.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.rallevex.ad.impl.applovin.ApplovinBannerAd;

public final class BannerAdListener implements MaxAdViewAdListener {

    /**
     * Its adView may be null, so each use in this listener checks it first.
     */
    public final ApplovinBannerAd ad;

    public BannerAdListener(ApplovinBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // checkNotNullParameter throws if the SDK passes null, naming the parameter in the
        // message.
        Intrinsics.checkNotNullParameter(maxAd, "p0");
        // The view is read and null-checked before each use; if the ad has no view, a load changes
        // nothing.
        MaxAdView adView = this.ad.adView;
        if (adView != null) {
            // Stops automatic refresh, so the banner loaded here stays in place and is not
            // replaced on the SDK's timer.
            adView.stopAutoRefresh();
        }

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
        // Joins the error's message, code, waterfall and load-failure info into one line.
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
