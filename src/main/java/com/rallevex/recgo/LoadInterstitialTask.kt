/*
 * Loads one interstitial through the ad provider, caches it on success and reports the resulting
 * status to the callback. The error handler is built before the load starts, so any load error
 * reaches the app container's loadAdResult.
 */
package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.ad.AdProvider
import com.rallevex.ad.LoadAdErr
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads an interstitial into [provider]'s cache after the splash, so a later placement can show it at
 * once; [callback] hears the load's AdStatus and a failed load is reported to App.loadAdResult.
 */
class LoadInterstitialTask(
    private val provider: AdProvider,
    private val callback: ValueCallback3,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val onError = AdErrorHandler({ placement, error, interstitial ->
            AppContainer.from(provider.context).loadAdResult(placement as String, error as LoadAdErr, interstitial as Boolean)
        }, 2)
        val loaded = provider.loadInterstitial(0, onError)
        // Only a successful load replaces cachedFullscreenAd; on any other status the earlier
        // cached ad stays, and the callback still hears that status.
        if (loaded.second == AdStatus.LoadSucceed) {
            provider.cachedFullscreenAd = loaded.first
        }
        callback.invoke(loaded.second)
    }
}
