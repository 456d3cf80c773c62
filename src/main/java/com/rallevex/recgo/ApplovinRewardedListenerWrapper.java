/*
 * Stands in for a rewarded ad's listener during one load. Load success and failure become events
 * for whatever ValueCallback3 callbackHolder holds at that moment, and both carry startTimeMillis.
 * On success, provider.cachedRewardAd is first replaced with a new AdHost around
 * provider.rewardedAd. Display, hide, click, display-failure and reward events go unchanged to
 * delegate, or nowhere when delegate is null.
 */
package com.rallevex.recgo;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.rallevex.ad.LoadAdErr;
import com.rallevex.ad.impl.applovin.ApplovinAdProvider;

/**
 * Listens to one load of the provider's rewarded ad: a loaded ad is cached in the provider as an
 * AdHost and the step in the holder hears a LoadTimeEvent, a failed one hears the error. The
 * other events go on to the listener the ad had before.
 */
public final class ApplovinRewardedListenerWrapper implements MaxRewardedAdListener {
    public final ApplovinAdProvider provider;
    public final ValueHolder callbackHolder;
    public final long startTimeMillis;
    public final MaxRewardedAdListener delegate;

    public ApplovinRewardedListenerWrapper(ApplovinAdProvider provider, ValueHolder callbackHolder, long startTimeMillis,
                                           MaxRewardedAdListener delegate) {
        this.provider = provider;
        this.callbackHolder = callbackHolder;
        this.startTimeMillis = startTimeMillis;
        this.delegate = delegate;
    }

    private void step(Object event) {
        // The holder is read anew on every event, so the callback it holds at that moment receives
        // it; a null value drops the event.
        ValueCallback3 callback = (ValueCallback3) callbackHolder.value;
        if (callback != null) {
            callback.invoke(event);
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // The cache is filled before step runs, so a callback reacting to LoadTimeEvent already
        // finds the new AdHost.
        provider.cachedRewardAd = new AdHost(provider.rewardedAd);
        step(new LoadTimeEvent(startTimeMillis));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // The failure event takes MaxError's code and message; adUnitId is not part of it.
        step(new LoadAdErr(maxError.getCode(), startTimeMillis, maxError.getMessage()));
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (delegate != null) {
            delegate.onAdDisplayed(maxAd);
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (delegate != null) {
            delegate.onAdHidden(maxAd);
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (delegate != null) {
            delegate.onAdClicked(maxAd);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        if (delegate != null) {
            delegate.onAdDisplayFailed(maxAd, maxError);
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        if (delegate != null) {
            delegate.onUserRewarded(maxAd, maxReward);
        }
    }
}
