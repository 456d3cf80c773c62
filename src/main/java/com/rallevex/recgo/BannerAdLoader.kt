/*
 * Loads a banner ad through the provider with the argument 3000 and, if one arrives, gives it the
 * success and failure callbacks and makes it an observer of the owner's lifecycle.
 */
package com.rallevex.recgo

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.rallevex.ad.AdProvider
import com.rallevex.ad.impl.applovin.ApplovinBannerAd

class BannerAdLoader(
    private val provider: AdProvider,
    private val owner: LifecycleOwner,
    private val onLoaded: ValueCallback3,
    private val onFailed: ValueCallback3
) {

    suspend fun load() {
        val ad = provider.loadBanner(3000) as ApplovinBannerAd?
        logD("loadBanner: ad == $ad")
        if (ad != null) {
            ad.onError = onFailed
            ad.onLoaded = onLoaded
            // The ad is an observer of this lifecycle from now on. If the load returned null,
            // neither callback is attached and neither can fire.
            owner.lifecycle.addObserver(ad)
        }
    }
}

private fun logD(message: String) {
    Log.d("BannerAdLoader", message)
}
