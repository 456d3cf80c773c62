/*
 * The Context argument is ignored here, unlike in AppLovin MAX.
 */
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

/** Stand-in for AppLovin MAX's app-open ad (see NoFillAd): every load ends in no fill. */
public class MaxAppOpenAd extends NoFillAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
    }
}
