/*
 * Condition that is true once the provider holds a cached reward ad, or once loading has failed
 * and more than 3000 ms have passed since startTimeMs.
 */
package com.rallevex.recgo;

import com.rallevex.ad.AdProvider;

public final class TimeoutCallback implements Provider3 {
    public final AdProvider adProvider;
    public final ValueHolder adLoadState;
    public final long startTimeMs;

    public TimeoutCallback(AdProvider adProvider, ValueHolder adLoadState, long startTimeMs) {
        this.adProvider = adProvider;
        this.adLoadState = adLoadState;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public final Object invoke() {
        // && binds tighter than ||: with start 1000 and LoadError, now 4500 gives 3500 ms and
        // true, now 3900 gives 2900 ms and false unless an ad is cached.
        return adProvider.cachedRewardAd != null || adLoadState.value == AdStatus.LoadError && System.currentTimeMillis() - startTimeMs > 3000L;
    }
}
