/*
 * Wraps one interstitial ad and shows it on a given activity, reporting back through an
 * AdShowCallback.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

public final class FullscreenAd {
    public final MaxInterstitialAd ad;
    public AdShowCallback callback;
    public Activity activity;
    /**
     * Starts as ShowFailed; show does not change it.
     */
    public AdStatus state;
    public final AdListener adListener;

    public FullscreenAd(final MaxInterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.state = AdStatus.ShowFailed;
        this.ad = ad;
        // Created once and installed on the ad again at every show call.
        this.adListener = new AdListener(0, this);
    }

    public final void show(final Activity hostActivity, final AdShowCallback actionCallback) {
        // Both are stored before showing; with a null activity the callback's onDismiss runs at
        // once and both fields are cleared.
        this.callback = actionCallback;
        this.activity = hostActivity;
        final MaxInterstitialAd ad = this.ad;
        final AdListener listener = this.adListener;
        ad.setListener(listener);
        final Activity activity = this.activity;
        if (activity != null) {
            ad.showAd(activity);
        } else {
            // Nothing to show on: report completion right away
            this.activity = null;
            final AdShowCallback callback = this.callback;
            if (callback != null) {
                callback.onDismiss();
            }
            this.callback = null;
        }
    }

}
