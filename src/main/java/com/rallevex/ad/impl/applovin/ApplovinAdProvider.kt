/*
 * Supplies ads through AppLovin MAX. The constructor starts the SDK and marks the provider ready
 * once initialization completes. Each full-screen load method builds one ad object per format,
 * keeps it in a field for reuse, attaches a fresh listener wrapper tied to the caller's callback
 * and start time, and then starts loading. Banner and native ads are instead built new on every
 * call from the ids in config.
 */
package com.rallevex.ad.impl.applovin

import android.content.Context
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.rallevex.ad.AdProvider
import com.rallevex.ad.ConfigMetaData
import com.rallevex.recgo.ApplovinAdListenerWrapper
import com.rallevex.recgo.ApplovinRewardedListenerWrapper
import com.rallevex.recgo.InterstitialAd
import com.rallevex.recgo.NativeAdHolder
import com.rallevex.recgo.NativeAdOption
import com.rallevex.recgo.RewardedAdHolder
import com.rallevex.recgo.SplashAd
import com.rallevex.recgo.ValueCallback3
import com.rallevex.recgo.ValueHolder
import com.rallevex.recgo.AppOpenAd

class ApplovinAdProvider(context: Context, configMetaData: ConfigMetaData) :
    AdProvider(context, configMetaData) {
    @JvmField
    var appOpenAd: SplashAd? = null
    @JvmField
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var rewardedAd: RewardedAdHolder? = null

    init {
        // Initialize the SDK with the AppLovin SDK key and mediation provider.
        val initConfig =
            AppLovinSdkInitializationConfiguration
                .builder(configMetaData.appId, context)
                .apply {
                    mediationProvider = "max"
                }.build()

        AppLovinSdk.getInstance(context).settings
            .setVerboseLogging(true)
        // isReady is set only from this completion listener.
        AppLovinSdk.getInstance(context).initialize(
            initConfig,
            AppLovinSdk.SdkInitializationListener { _ ->
                isReady = true
            }
        )
    }

    override suspend fun createBannerAd(): ApplovinBannerAd? {
        val ad = ApplovinBannerAd(config.bannerId)
        return ad
    }

    override fun loadAd3(block: ValueCallback3) {
        val startTimeStamp = System.currentTimeMillis()
        // The InterstitialAd is created once and reused, and only its listener is replaced on each
        // call; the listener must be set before loadAd so that the wrapper sees this load's events
        // and start time.
        interstitialAd = (interstitialAd ?: InterstitialAd(
            config.interstitialId,
            context
        )).apply {
            setListener(ApplovinAdListenerWrapper(this@ApplovinAdProvider, block, startTimeStamp, adListener, 0))
        }
        interstitialAd!!.loadAd()
    }

    override fun createNativeAd(option: NativeAdOption): NativeAdHolder {
        // The !! throws NullPointerException when nativeIds has no entry for option.idType.
        val adId = config.nativeIds[option.idType]!!
        return ApplovinNativeAd(adId, option.isManual)
    }

    override fun dispatchStatePatch(callback: ValueCallback3) {
        val startTimeStamp = System.currentTimeMillis()
        val callbackHolder = ValueHolder()
        callbackHolder.value = callback
        // The holder and its MaxRewardedAd are built once and reused; each call only
        // replaces the listener, chaining the previous listener into the new wrapper.
        rewardedAd = (rewardedAd ?: RewardedAdHolder().apply {
            rewardedAd = MaxRewardedAd.getInstance(config.rewardId, context)
        }).apply {
            listener = ApplovinRewardedListenerWrapper(
                this@ApplovinAdProvider,
                callbackHolder,
                startTimeStamp,
                listener as MaxRewardedAdListener?
            ).also { (rewardedAd as MaxRewardedAd).setListener(it) }
        }
        // Loading starts only after the new listener is installed on the shared MaxRewardedAd.
        rewardedAd?.let {
            (it.rewardedAd as MaxRewardedAd).loadAd()
        }
    }

    override suspend fun loadAd(timeOut: Int, dispatch: ValueCallback3): AppOpenAd? {
        val startTimeStamp = System.currentTimeMillis()
        appOpenAd =
            (appOpenAd ?: SplashAd(
                config.splashId,
                context
            )).apply {
                setListener(ApplovinAdListenerWrapper(this@ApplovinAdProvider, dispatch, startTimeStamp, adListener, 1))
            }
        appOpenAd?.loadAd()
        // retryUntil receives timeOut and the test cachedAd != null; whatever cachedAd holds
        // afterwards is returned, so the result can be null.
        retryUntil(timeOut.toLong()) {
            cachedAd != null
        }
        return cachedAd
    }
}
