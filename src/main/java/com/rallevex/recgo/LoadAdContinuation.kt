/*
 * Loads a rewarded ad of adType and keeps it in cachedRewardAd only when the status is
 * LoadSucceed. The status is passed to onLoadFinish whatever it is.
 */
package com.rallevex.recgo

import com.rallevex.ad.AdProvider

suspend fun AdProvider.loadAndReport(adType: Int, onLoadFinish: ValueCallback3,
                                     onFailed: Function3<Any?, Any?, Any?, Any?>) {
    val (ad, status) = loadRewarded(adType, AdErrorHandler(onFailed, 0))
    if (status == AdStatus.LoadSucceed) cachedRewardAd = ad
    onLoadFinish(status)
}
