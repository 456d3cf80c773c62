/*
 * Loads a native ad through the ad provider and then starts its AppLovin loader, choosing how to
 * render it. Without an ad, the provider's error goes to the three-argument callback. Otherwise
 * the ad gets the show and loaded callbacks, a new loader and a listener, then loads either into a
 * view built from the given layout or with no view.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.Context
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.rallevex.ad.AdProvider
import com.rallevex.ad.impl.applovin.ApplovinNativeAd
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class NativeAdLoadJob(
    private val provider: AdProvider,
    private val placementId: String,
    private val adUnitConfig: NativeAdOption,
    private val context: Context,
    private val layoutId: Int,
    private val listener: (Any?) -> Any?,
    private val callback: Function3<Any?, Any?, Any?, Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Shared with the show callback, which can keep the shown ad here; it starts empty.
        val adRef = Ref.ObjectRef<Any?>()
        adRef.element = null
        // The provider returns a pair of the ad, or null, and the error.
        val result = provider.loadNative(placementId, adUnitConfig)
        val nativeAd = result.first
        val error = result.second
        if (nativeAd != null) {
            val loadListener = NativeAdLoadCallback(callback, adRef, placementId)
            // The cast assumes this provider always yields AppLovin ads; any other type throws.
            val ad = nativeAd as ApplovinNativeAd
            ad.showCallback = loadListener
            ad.loadedCallback = listener
            // The time just before loading is handed to the listener as the load's start.
            val currentTimeMillis = System.currentTimeMillis()
            val loader = MaxNativeAdLoader(ad.adUnitId, context)
            ad.nativeAdLoader = loader
            loader.setNativeAdListener(ApplovinNativeAdListener(ad, currentTimeMillis))
            // With auto refresh the ad is bound to a view whose slots come from the layout's ids;
            // those ids must exist in layoutId.
            if (ad.autoRefresh) {
                val adLoader = ad.nativeAdLoader
                if (adLoader != null) {
                    val binder = MaxNativeAdViewBinder.Builder(layoutId)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setTitleTextViewId(R.id.title_text_view)
                        .setStarRatingContentViewGroupId(R.id.ad_stars)
                        .setAdvertiserTextViewId(R.id.ad_advertiser)
                        .setBodyTextViewId(R.id.ad_body)
                        .setMediaContentViewGroupId(R.id.ad_media_layout)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build()
                    adLoader.loadAd(MaxNativeAdView(binder, context))
                }
            } else {
                // Without auto refresh the loader loads with no view, leaving rendering to the
                // listener.
                ad.nativeAdLoader?.loadAd()
            }
        } else {
            // No ad: the callback gets null for its first two arguments and the error third.
            callback.invoke(null, null, error)
        }
    }
}
