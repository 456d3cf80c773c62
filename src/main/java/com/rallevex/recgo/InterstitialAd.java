/*
 * Interstitial ad that saves each listener given to setListener in the public adListener field,
 * where other code can read it, before forwarding it to the parent class.
 */
package com.rallevex.recgo;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

public final class InterstitialAd extends MaxInterstitialAd{
    public InterstitialAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }

    @Override
    public final void setListener(MaxAdListener adListener) {
        this.adListener = adListener;
        super.setListener(adListener);
    }

    public MaxAdListener adListener;
}
