/*
 * Packages an ad-view event so it can be run later as a Runnable. The constructor captures a
 * listener, an ad, a view and an int kind, and run() uses the kind to choose which static method
 * of t2 receives those three values. The fields are final, so one instance delivers the same event
 * each time it runs.
 */
package com.rallevex.recgo;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

public final class AdViewEventRunnable implements Runnable {
    public final int kind;
    public final AppLovinAdViewEventListener listener;
    public final AppLovinAd ad;
    public final AppLovinAdView view;

    public AdViewEventRunnable(AppLovinAdViewEventListener appLovinAdViewEventListener, AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, int n) {
        this.kind = n;
        this.listener = appLovinAdViewEventListener;
        this.ad = appLovinAd;
        this.view = appLovinAdView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AppLovinAd appLovinAd = this.ad;
                AppLovinAdView appLovinAdView = this.view;
                com.applovin.impl.t2.Å(this.listener, appLovinAd, appLovinAdView);
                return;
            }
            case 1: {
                AppLovinAd appLovinAd = this.ad;
                AppLovinAdView appLovinAdView = this.view;
                com.applovin.impl.t2.Ù(this.listener, appLovinAd, appLovinAdView);
                return;
            }
        }
        // Kinds 0 and 1 return early. Every other value, negatives included, falls through to
        // t2.Ç.
        AppLovinAd appLovinAd = this.ad;
        AppLovinAdView appLovinAdView = this.view;
        com.applovin.impl.t2.Ç(this.listener, appLovinAd, appLovinAdView);
    }
}
