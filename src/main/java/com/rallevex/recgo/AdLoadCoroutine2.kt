/*
 * Loads an interstitial ad and shows it. If that first load does not succeed, the callback only
 * gets a Timeout status. After a successful load, the placement is marked and the host flag is
 * turned on while the ad is shown, then off again. Unless suppression is active, a second
 * interstitial is then loaded and, on success, stored as the provider's cached ad for later use.
 */
package com.rallevex.recgo

import androidx.fragment.app.FragmentActivity
import com.rallevex.ad.AdProvider

internal suspend fun loadAdCoroutine(
    adProvider: AdProvider,
    pendingAd: HashMap<Any?, Any?>,
    placement: String,
    typeCount: Int,
    hostHolder: ActionDispatcher,
    activity: FragmentActivity,
    callback: LambdaDispatcher,
    onDestroy: Function3<Any?, Any?, Any?, Any?>,
    frameDuration: HashMap<Any?, Any?>,
    sessionCallback: MultiActionFunction
) {
    val result = adProvider.loadInterstitial(0, AdErrorHandler(onDestroy, 1))
    val fullscreenAd = result.first
    val status = result.second

    // Any status other than LoadSucceed, including a failed or empty result, is reported as
    // Timeout.
    if (status != AdStatus.LoadSucceed) {
        callback.invoke(AdStatus.Timeout)
        return
    }

    AdPlacementHelper.markPlacement(pendingAd, placement, typeCount, true)
    hostHolder.invoke(true)

    fullscreenAd!!.show(
        activity,
        RecordingSession().apply {
            state = frameDuration
            resultCallback = callback
            tag = activity
            projectionHolder = fullscreenAd
            callbackHolder = adProvider
            listenerHolder = onDestroy
            projectionCallback = sessionCallback
        }
    )

    // This runs only after show returns, so the host flag stays true for the whole show call.
    hostHolder.invoke(false)

    if (AdPlacementHelper.isSuppressed()) return

    val preloadResult = adProvider.loadInterstitial(0, AdErrorHandler(onDestroy, 2))
    // A failed preload leaves the existing cached ad as it was.
    if (preloadResult.second == AdStatus.LoadSucceed) {
        adProvider.cachedFullscreenAd = preloadResult.first
    }
}
