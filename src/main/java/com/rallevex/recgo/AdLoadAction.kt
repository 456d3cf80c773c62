/*
 * Loads an interstitial through the provider; a non-null ad is stored as the provider's cached
 * fullscreen ad, and only then is LoadSucceed dispatched.
 */
package com.rallevex.recgo

import com.rallevex.ad.AdProvider
import kotlinx.coroutines.CoroutineScope

class AdLoadAction(
    private val provider: AdProvider,
    private val onResult: LambdaDispatcher
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val (ad, _) = provider.loadInterstitial(
            0,
            WhiteCanvasShape(1)
        )
        // A null ad dispatches nothing.
        if (ad != null) {
            provider.cachedFullscreenAd = ad
            onResult(AdStatus.LoadSucceed)
        }
    }
}
