/*
 * The Context passed in is ignored here, unlike in AppLovin MAX.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;

/** Stand-in for AppLovin MAX's interstitial (see NoFillAd): every load ends in no fill. */
public class MaxInterstitialAd extends NoFillAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
    }
}
