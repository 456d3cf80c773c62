package com.rallevex.recgo

import com.rallevex.ad.AdProvider

suspend fun AdProvider.loadAndReport(adType: Int, onLoadFinish: AdCallback3,
                                     onFailed: suspend (AdStatus, AdHost?) -> Unit) {
    val (ad, status) = loadRewarded(adType, ConstructorRef(onFailed))
    // Only a successful load replaces the cached rewarded ad; onLoadFinish is told the status
    // either way.
    if (status == AdStatus.LoadSucceed) cachedRewardAd = ad
    onLoadFinish(status)
}
