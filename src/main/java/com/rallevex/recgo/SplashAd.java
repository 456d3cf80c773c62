/*
 * Stores each listener in the public adListener field before handing it to MaxAppOpenAd. The field
 * therefore holds the listener the ad last received, and it is null until setListener is first
 * called.
 */
package com.rallevex.recgo;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxAppOpenAd;

/**
 * An AppLovin app-open ad that keeps the listener it was given, like InterstitialAd.
 */
public final class SplashAd extends MaxAppOpenAd {
    public MaxAdListener adListener;

    public SplashAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }

    @Override
    public final void setListener(MaxAdListener adListener) {
        this.adListener = adListener;
        super.setListener(adListener);
    }
}
