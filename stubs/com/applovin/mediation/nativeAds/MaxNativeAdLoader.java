/*
 * loadAd(view) ignores the view and destroy(MaxAd) does nothing, whereas AppLovin MAX renders into
 * that view and frees that ad.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxErrorCode;

/**
 * Stand-in for AppLovin MAX's native ad loader (see com.applovin.sdk.AppLovinSdk in stubs/): no server is reached,
 * so every load, with or without a view to fill, reports no fill to the listener on the main thread.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("AppLovinSdk", "MaxNativeAdLoader " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorCode.NO_FILL, "No Fill"));
        });
    }

    public void loadAd(MaxNativeAdView view) {
        loadAd();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void destroy() {
        listener = null;
    }

    public void destroy(MaxAd ad) {
    }
}
