/*
 * Loads a rewarded ad and, on success, wires host state and the shared callback as listener before
 * showing it on the given activity. Any other load status goes to onLoadResult. If host.activity
 * reads back null, the listeners and state are undone and released, and onLoadResult is not called
 * on that path.
 */
package com.rallevex.recgo

import kotlin.Unit
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.ads.MaxRewardedAd
import com.rallevex.ad.AdProvider

suspend fun showRewardedAd(
    provider: AdProvider,
    activity: FragmentActivity,
    onLoadResult: (AdStatus) -> kotlin.Unit,
    adCallback: Provider3?
) {

    val loadResult = provider.loadRewarded(0, AdLoadCallback(2))
    if (loadResult.second == AdStatus.LoadSucceed) {
        // Throws if a successful load returned no host.
        val host = loadResult.first!!
        val holder = NativeHolder2(onLoadResult, host, provider, adCallback)
        val adHolder = host.ad
        host.adState = holder
        host.activity = activity
        val callback = host.callback
        adHolder.listener = callback
        (adHolder.rewardedAd as MaxRewardedAd).setListener(callback)
        val currentActivity = host.activity
        if (currentActivity != null) {
            (adHolder.rewardedAd as MaxRewardedAd).showAd(currentActivity)
        } else {
            adHolder.listener = null
            (adHolder.rewardedAd as MaxRewardedAd).setListener(null)
            host.adState?.release()
            host.adState = null
        }

    } else {
        onLoadResult(loadResult.second as AdStatus)
    }


}
