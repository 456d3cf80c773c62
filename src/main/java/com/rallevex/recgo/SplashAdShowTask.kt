/*
 * Marks the splash ad as preloaded, then loads an interstitial or an app-open ad through a
 * SplashErrorHandler tagged 0 or 1. A show event is reported with whether an ad was returned. On
 * success, onLoadingChanged is called with true before the show call and with false after it, and
 * a CooldownRecorder tagged with the same number receives the ad's events. When no ad comes back,
 * onTimeout receives AdStatus.Timeout.
 */
package com.rallevex.recgo

import com.rallevex.ad.AdProvider
import com.rallevex.recgo.ui.activity.splash.SplashActivity
import java.util.HashMap

/**
 * Shows one splash ad, either an app-open ad or an interstitial depending on
 * AdPlacementHelper.useFullscreenAd, and reports whether an ad was shown.
 */
class SplashAdShowTask(
    private val adProvider: AdProvider,
    private val adSlot: Int,
    private val sceneName: String,
    private val sceneId: Int,
    private val onLoadingChanged: ActionDispatcher,
    private val activity: SplashActivity,
    private val onTimeout: LambdaDispatcher,
    private val adLoader: AdResultReference,
    private val extras: HashMap<Any?, Any?>,
    private val adHolder: MultiActionFunction,
){
    suspend fun run(){
        // The flag is set before loading, so it stays true even when no ad is returned.
        AdPlacementHelper.preloaded = true
        if (!AdPlacementHelper.useFullscreenAd) {
            val appOpen = adProvider.loadAppOpen(adSlot, SplashErrorHandler(adLoader, 1));
            val ad = appOpen.first
            if (ad != null) {
                AdPlacementHelper.report(
                    AdPlacementHelper.ACTION_SHOW,
                    sceneName,
                    sceneId,
                    true
                )
                onLoadingChanged(true)

                val cb = CooldownRecorder(extras, onTimeout, adHolder, 1)
                // The recorder and the listener are attached before showAd, so they are in place
                // for any event raised during showing.
                ad.loadCallback = cb
                ad.appOpenAd.setListener(AdListener(1, ad))
                ad.appOpenAd.showAd()
                onLoadingChanged(false)
            } else {
                AdPlacementHelper.report(
                    AdPlacementHelper.ACTION_SHOW,
                    sceneName,
                    sceneId,
                    false
                )
                // With no ad, the splash flow goes on through the timeout path, just as in the
                // interstitial branch.
                onTimeout(AdStatus.Timeout)
            }
        } else {
            val interstitial = adProvider.loadInterstitial(adSlot, SplashErrorHandler(adLoader, 0))
            val ad = interstitial.first
            if (ad != null) {
                AdPlacementHelper.report(
                    AdPlacementHelper.ACTION_SHOW,
                    sceneName,
                    sceneId,
                    true
                )
                onLoadingChanged(true)

                // The interstitial receives its CooldownRecorder through show instead of through a
                // field.
                ad.show(activity, CooldownRecorder(extras, onTimeout, adHolder, 0))
                onLoadingChanged(false)
            } else {
                AdPlacementHelper.report(
                    AdPlacementHelper.ACTION_SHOW,
                    sceneName,
                    sceneId,
                    false
                )
                onTimeout(AdStatus.Timeout)
            }
        }
    }
}
