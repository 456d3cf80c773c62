/*
 * Subclasses fill listener through their typed setters. It is read only when the posted failure
 * runs, so a destroy before then silences that failure.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxErrorCode;

/**
 * What the full-screen stand-ins of AppLovin MAX (app-open, interstitial, rewarded; see com.applovin.sdk.AppLovinSdk in
 * stubs/) share: no server is reached, so every load reports no fill to the listener on the main thread and the ad is
 * never ready.
 */
abstract class NoFillAd {
    final String adUnitId;
    MaxAdListener listener;

    NoFillAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Log.i("AppLovinSdk", getClass().getSimpleName() + " " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorCode.NO_FILL, "No Fill"));
        });
    }

    public boolean isReady() {
        return false;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void destroy() {
        listener = null;
    }
}
