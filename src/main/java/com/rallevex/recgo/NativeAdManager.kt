/*
 * Reads the current provider once per call. When a provider is present, the load runs as a
 * coroutine in AdPlacementHelper's scope and answers later through onResult.
 */
package com.rallevex.recgo

import android.content.Context
import com.rallevex.ad.impl.applovin.ApplovinAdProvider
import kotlinx.coroutines.launch

/**
 * Loads the native ads of the list screens through the app's ad provider (AdPlacementHelper's):
 * [load] runs NativeAdLoadJob in the placements' scope; without a provider the result is
 * NotProvider at once.
 */
object NativeAdManager {

    /** AppLovin's native ads need their own layouts (MaxNativeAdViewBinder ids). */
    @JvmStatic
    fun isAppLovin(): Boolean = AdPlacementHelper.adProvider is ApplovinAdProvider

    /**
     * [onClick] hears the ad's click events, [onResult] (view, AdMediaInfo, AdStatus) the load's
     * outcome.
     */
    @JvmStatic
    fun load(
        key: String, option: NativeAdOption, context: Context, layoutId: Int,
        onClick: ValueCallback3, onResult: Function3<Any?, Any?, Any?, Any?>
    ) {
        val provider = AdPlacementHelper.adProvider
        if (provider == null) {
            // Answered synchronously, on the caller's thread, with no view and no media info.
            onResult.invoke(null, null, AdStatus.NotProvider)
            return
        }
        AdPlacementHelper.getScope().launch {
            // The provider read above is the one captured, so a later change of
            // AdPlacementHelper.adProvider does not affect this load. onClick is wrapped so the
            // job gets a plain lambda.
            NativeAdLoadJob(provider, key, option, context, layoutId, { onClick.invoke(it) }, onResult).invoke(this)
        }
    }
}
