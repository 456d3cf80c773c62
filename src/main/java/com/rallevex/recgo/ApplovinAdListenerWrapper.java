/*
 * AppLovin MAX listener that forwards display events and turns load results into callbacks. Click,
 * display, display-failure and hidden events go unchanged to the optional delegate. Load success
 * and failure are not forwarded but handled here, on the interstitial or splash path chosen by
 * type. On load, the ad object the provider already holds is wrapped into the provider's cache
 * field for that type, then a LoadTimeEvent with the start time is sent. On failure a LoadAdErr
 * with the error code, start time and message is sent.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.rallevex.ad.LoadAdErr;
import com.rallevex.ad.impl.applovin.ApplovinAdProvider;

public final class ApplovinAdListenerWrapper implements MaxAdListener {

    // 0: interstitial, otherwise splash
    public final int type;
    /**
     * Holds the ad objects whose loads this listener reports; onAdLoaded reads and writes its
     * fields.
     */
    public final ApplovinAdProvider provider;
    /**
     * Receives one LoadTimeEvent or LoadAdErr per load callback; it is invoked without a null
     * check, so it must not be null.
     */
    public final ValueCallback3 callback;
    /**
     * Load start time, copied into every reported event.
     */
    public final long startTimeMillis;
    /**
     * Optional; when null, the forwarded events are dropped.
     */
    public final MaxAdListener delegate;

    public ApplovinAdListenerWrapper(ApplovinAdProvider applovinAdProvider, ValueCallback3 callback, long startTimeMillis, MaxAdListener maxAdListener, int type) {
        this.type = type;
        provider = applovinAdProvider;
        this.callback = callback;
        this.startTimeMillis = startTimeMillis;
        delegate = maxAdListener;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Throws on a null ad before forwarding, even when there is no delegate.
        Intrinsics.checkNotNullParameter(ad, "p0");
        MaxAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClicked(ad);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        Intrinsics.checkNotNullParameter(error, "p1");
        MaxAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        MaxAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdDisplayed(ad);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        MaxAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdHidden(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Both branches report the same LoadAdErr; they differ only in the parameter names used
        // for null-check errors and in the text of the message built afterwards.
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(adUnitId, "p0");
                Intrinsics.checkNotNullParameter(maxError, "adError");
                ValueCallback3 callback = this.callback;
                LoadAdErr event = new LoadAdErr(
                        maxError.getCode(),
                        this.startTimeMillis,
                        maxError.getMessage()
                );
                callback.invoke(event);
                String message;
                StringBuilder sb = new StringBuilder();
                sb.append("fail to load applovin interstitial: ");
                sb.append(maxError.getAdLoadFailureInfo());
                sb.append(", water fall: ");
                sb.append(maxError.getWaterfall());
                message = sb.toString();
                Intrinsics.checkNotNullParameter(message, "msg");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                Intrinsics.checkNotNullParameter(maxError, "adError");
                ValueCallback3 callback = this.callback;
                LoadAdErr event = new LoadAdErr(
                        maxError.getCode(),
                        this.startTimeMillis,
                        maxError.getMessage()
                );
                callback.invoke(event);
                String message;
                StringBuilder sb = new StringBuilder();
                sb.append("fail to load applovin splash: ");
                sb.append(maxError.getAdLoadFailureInfo());
                sb.append(", waterfall: ");
                sb.append(maxError.getWaterfall());
                message = sb.toString();
                Intrinsics.checkNotNullParameter(message, "msg");
                return;
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(maxAd, "p0");
                ApplovinAdProvider applovinAdProvider = provider;
                // The provider must already hold the loaded interstitial; checkNotNull throws
                // otherwise, before the cache or the callback is touched.
                InterstitialAd interstitialAd = applovinAdProvider.interstitialAd;
                Intrinsics.checkNotNull(interstitialAd);
                // Caching before invoking the callback means the receiver can already find the
                // ready ad on the provider.
                applovinAdProvider.cachedFullscreenAd = new FullscreenAd(interstitialAd);
                long startTime = this.startTimeMillis;
                callback.invoke(new LoadTimeEvent(startTime));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(maxAd, "ad");
                ApplovinAdProvider applovinAdProvider = provider;
                // Same rule for the app-open ad: it must be set on the provider, and it is wrapped
                // in a fresh AppOpenAd stored as cachedAd before the callback runs.
                SplashAd splashAd = applovinAdProvider.appOpenAd;
                Intrinsics.checkNotNull(splashAd);
                AppOpenAd cachedAppOpenAd = new AppOpenAd();
                cachedAppOpenAd.appOpenAd = splashAd;
                applovinAdProvider.cachedAd = cachedAppOpenAd;
                long startTime = this.startTimeMillis;
                callback.invoke(new LoadTimeEvent(startTime));
                return;
            }
        }
    }

}
