/*
 * Connects the ad abstraction to the underlying ad SDK. Constructing the provider starts or joins
 * SDK initialization. The other overrides build banner and native ad objects from configured unit
 * ids, or load interstitial and app-open ads into the base class's interstitialAd and splashAd
 * slots. Failures reach the caller's block as a LoadError, while a success only fills the slot, so
 * callers detect success by reading it; loadSplashAd does that itself within a timeout.
 */
package com.rallevex.ad.impl.admob

import android.content.Context
import android.os.RemoteException
import com.rallevex.ad.AdProvider
import com.rallevex.ad.ConfigMetaData
import com.rallevex.recgo.AdChoicesPlacement
import com.rallevex.recgo.AdError
import com.rallevex.recgo.AdRequest
import com.rallevex.recgo.AdSize
import com.rallevex.recgo.AdapterCreator
import com.rallevex.recgo.AdsBannerSize
import com.rallevex.recgo.AdsExecutors
import com.rallevex.recgo.AdsFlags
import com.rallevex.recgo.AdsLog
import com.rallevex.recgo.AdsRegistry
import com.rallevex.recgo.AdsSdkCore
import com.rallevex.recgo.AppOpenAd
import com.rallevex.recgo.AppOpenAdHolder
import com.rallevex.recgo.BgInitRunnable
import com.rallevex.recgo.InitCompleteListener
import com.rallevex.recgo.InitFlags
import com.rallevex.recgo.InitStatusCallback
import com.rallevex.recgo.InitTask
import com.rallevex.recgo.InterstitialAd
import com.rallevex.recgo.InterstitialAdHolder
import com.rallevex.recgo.InterstitialLoadCallback
import com.rallevex.recgo.LoadError
import com.rallevex.recgo.MediaAspectRatio
import com.rallevex.recgo.NativeAdBase
import com.rallevex.recgo.NativeAdOptions
import com.rallevex.recgo.NativeOptions
import com.rallevex.recgo.SplashAd
import java.util.Objects

class AdmobAdProvider(
    context: Context,
    configMetaData: ConfigMetaData
) : AdProvider(context, configMetaData) {

    /**
     * Joins a shared initialization. Under the listener lock, this instance either queues behind
     * an initialization already running, is answered at once from a finished one, or becomes the
     * one that starts it. The setup then runs under a separate init lock, so the listener lock is
     * not held during it.
     */
    init {
        val listener = InitCompleteListener(this)
        val core = AdsSdkCore.getInstance()
        run initialization@{
            synchronized(core.listenerLock) {
                // A provider built while another is initializing just queues its listener and
                // returns without repeating the setup below.
                if (core.isInitializing) {
                    core.listeners.add(listener)
                    return@initialization
                }
                if (core.isInitialized) {
                    listener.onInitComplete(core.initializationStatus())
                    return@initialization
                }
                // Setting the flag before leaving the lock sends later callers into the queueing
                // branch above.
                core.isInitializing = true
                core.listeners.add(listener)
            }
            synchronized(core.initLock) {
                try {
                    core.ensureClient(context)
                    core.client.setInitCallback(InitStatusCallback(core))
                    core.client.setAdapterCreator(AdapterCreator())
                    Objects.requireNonNull(core.configuration)
                    Objects.requireNonNull(core.configuration)
                } catch (e: RemoteException) {
                    AdsLog.logAtLevel(5)
                }
                AdsFlags.initialize(context)
                // Uses the background executor when both this flag and the registry's
                // background-init flag are on. Otherwise it uses the task executor when the
                // executor flag and the registry flag are on, and in every other case initializes
                // synchronously on the constructing thread.
                if (InitFlags.initOnBgThread.get() as Boolean &&
                    AdsRegistry.instance.flagReader.read(AdsFlags.backgroundInit) as Boolean
                ) {
                    AdsLog.info("Initializing on bg thread")
                    AdsExecutors.backgroundExecutor.execute(BgInitRunnable(core, context))
                } else if (InitFlags.initOnExecutor.get() as Boolean) {
                    if (AdsRegistry.instance.flagReader.read(AdsFlags.backgroundInit) as Boolean) {
                        AdsExecutors.taskExecutor.execute(InitTask(core, context, 0))
                    } else {
                        AdsLog.info("Initializing on calling thread")
                        core.initialize(context)
                    }
                } else {
                    AdsLog.info("Initializing on calling thread")
                    core.initialize(context)
                }
            }
        }
    }

    /**
     * A null or unmapped size yields a null AdSize, which the banner replaces with AdSize.BANNER
     * when it builds its view.
     */
    override suspend fun createBannerAd(size: AdsBannerSize?): AdmobBannerAd {
        val adSize = when (size) {
            AdsBannerSize.BANNER -> AdSize.BANNER
            AdsBannerSize.LARGE_BANNER -> AdSize.LARGE_BANNER
            AdsBannerSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
            AdsBannerSize.FULL_BANNER -> AdSize.FULL_BANNER
            AdsBannerSize.LEADERBOARD -> AdSize.LEADERBOARD
            else -> null
        }
        return AdmobBannerAd(
            config.bannerId,
            adSize
        )
    }

    /**
     * A load starts only when no interstitial is held, and the callback hears only about failures.
     */
    override suspend fun ensureLoaded(callback: (LoadError) -> Unit) {
        if (interstitialAd == null) {
            loadInterstitial(callback)
        }
    }

    override fun createNativeAd(option: NativeOptions): NativeAdBase {
        return AdmobNativeAd(
            configMetaData.nativeAdUnitId,
            NativeAdOptions(
                // AdChoices corner codes expected by NativeAdOptions
                option.adChoicesPlacement.let {
                    // For example, TOP_RIGHT is passed as 3 and BOTTOM_RIGHT as 1. The when is
                    // exhaustive, so a new enum constant will not compile until it is mapped here.
                    when (it) {
                        AdChoicesPlacement.TOP_LEFT -> 2
                        AdChoicesPlacement.TOP_RIGHT -> 3
                        AdChoicesPlacement.BOTTOM_LEFT -> 4
                        AdChoicesPlacement.BOTTOM_RIGHT -> 1
                    }
                },
                option.requestMultipleImages,
                option.returnUrlsForImages,
                option.mediaAspectRatio.let {
                    // Same approach for aspect ratio: PORTRAIT becomes 2.
                    when(it) {
                        MediaAspectRatio.ANY -> 0
                        MediaAspectRatio.LANDSCAPE -> 1
                        MediaAspectRatio.PORTRAIT -> 2
                        MediaAspectRatio.SQUARE -> 3
                    }
                }
            )
        )
    }

    override fun loadInterstitial(
        block: (LoadError) -> Unit
    ) {
        InterstitialAd.load(context,
            config.interstitialId,
            AdRequest(AdRequest.Builder()),
            object : InterstitialLoadCallback() {
                override fun onLoadFailed(adError: AdError) {
                    block(
                        LoadError(adError.code, adError.message)
                    )
                }

                // Storing the holder is the only success signal; block is not invoked here.
                override fun onLoaded(ad: Any) {
                    interstitialAd = InterstitialAdHolder(
                        (ad as InterstitialAd)
                    )
                }

            })
    }

    override suspend fun loadSplashAd(
        timeout: Int,
        block: (LoadError) -> Unit
    ): SplashAd? {
        AppOpenAd.load(context,
            config.splashId,
            AdRequest(AdRequest.Builder()),
            1,
            object : AppOpenAd.LoadCallback() {
                override fun onLoadFailed(adError: AdError) {
                    block(
                        LoadError(adError.code, adError.message)
                    )
                }

                override fun onLoaded(ad: Any) {
                    splashAd = AppOpenAdHolder(
                        (ad as AppOpenAd)
                    )
                }
            })
        // Waits until the load callback sets splashAd or the timeout elapses. The result is null
        // when the load failed or did not finish in time.
        awaitCondition(timeout) { splashAd != null }
        return splashAd
    }

}
