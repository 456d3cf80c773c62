/*
 * Wraps an ad SDK behind suspend calls that fetch native, banner, interstitial, rewarded and
 * app-open ads, each reported with an AdStatus. Most loaders follow one path: a blank id gives
 * NotId, waitForSdk waits for isReady, a cached ad is handed out once and its slot cleared, and
 * otherwise the subclass load is started and polled until the timeout. The loading flags and cache
 * slots are plain fields with no locking or volatile. Subclasses supply the SDK-specific work
 * through the abstract and open methods.
 */
package com.rallevex.ad

import android.content.Context
import com.rallevex.ad.impl.applovin.ApplovinBannerAd
import com.rallevex.ad.impl.applovin.ApplovinNativeAd
import com.rallevex.recgo.AdAccessor
import com.rallevex.recgo.AdHost
import com.rallevex.recgo.AdStatus
import com.rallevex.recgo.AppOpenAd
import com.rallevex.recgo.AdCallbackA
import com.rallevex.recgo.FullscreenAd
import com.rallevex.recgo.NativeAdHolder
import com.rallevex.recgo.NativeAdOption
import com.rallevex.recgo.NativeCallback
import com.rallevex.recgo.Pair2
import com.rallevex.recgo.Provider3
import com.rallevex.recgo.TimeoutCallback
import com.rallevex.recgo.ValueCallback3
import com.rallevex.recgo.ValueHolder
import kotlinx.coroutines.delay

abstract class AdProvider(
    val context: Context,
    val config: ConfigMetaData,
) {
    @JvmField
    val cache = HashMap<String, Any>()
    /**
     * Each cache slot is read by its load method, which returns the ad and sets the slot back to
     * null, so the same ad is not returned twice.
     */
    @JvmField
    var cachedRewardAd: AdHost? = null
    /**
     * While true, a second loadAppOpen or loadInterstitial returns Loading instead of starting a
     * parallel load; both flags are reset in finally blocks.
     */
    @JvmField
    var appOpenLoading = false
    @JvmField
    var adLoading = false
    @JvmField
    var isShowingAd = false
    @JvmField
    var cachedAd: AppOpenAd? = null
    @JvmField
    var cachedFullscreenAd: FullscreenAd? = null
    @JvmField
    val placementIds = HashSet<ApplovinBannerAd>()
    /**
     * waitForSdk returns this flag; once it is true, no loader waits for the SDK.
     */
    @JvmField
    var isReady = false

    /**
     * 加载开屏广告
     */
    abstract suspend fun loadAd(
        maxWaitMs: Int,
        onStep: ValueCallback3
    ): AppOpenAd?

    abstract fun dispatchStatePatch(dispatchFunction: ValueCallback3)

    /**
     * Returns nothing, so the interstitial can only reach loadInterstitial through
     * cachedFullscreenAd, which it reads after polling.
     */
    abstract fun loadAd3(onStep: ValueCallback3)

    /**
     * The default null is reported by loadNative as NotApi; an override must return an
     * ApplovinNativeAd, because loadNative casts the result.
     */
    open fun createNativeAd(option: NativeAdOption): NativeAdHolder? {
        return null
    }

    /**
     * Uses a fixed 5000 ms SDK wait and no cache or loading flag, so each call builds a fresh
     * holder.
     */
    suspend fun loadNative(
        placement: String,
        option: NativeAdOption
    ): Pair2<NativeAdHolder?, AdStatus> {
        // A missing key in nativeIds and a blank id both give NotId.
        val placementId = config.nativeIds[option.idType]
        if (placementId == null || placementId.isBlank()) {
            return Pair2(null, AdStatus.NotId)
        }
        val isReady2 = waitForSdk(5000)
        if (!isReady2) {
            return Pair2(null, AdStatus.SdkReady)
        }
        val nativeAd = createNativeAd(option)
        return if (nativeAd == null) {
            Pair2(null, AdStatus.NotApi)
        } else {
            (nativeAd as ApplovinNativeAd).clickCallback = NativeCallback(this, placement, nativeAd)
            Pair2(nativeAd, AdStatus.LoadSucceed)
        }
    }

    /**
     * A blank bannerId, an SDK that is not ready and a null from createBannerAd all give the same
     * null result.
     */
    suspend fun loadBanner(timeout: Int): ApplovinBannerAd? {
        if (config.bannerId.isBlank()) {
            return null
        }
        val isReady = waitForSdk(timeout)
        if (isReady) {
            val bannerAd = createBannerAd()
            return if (bannerAd != null) {
                bannerAd.onPreLoad = AdCallbackA(this, bannerAd, 0)
                bannerAd.onDestroyCallback = AdCallbackA(this, bannerAd, 1)
                bannerAd
            } else {
                null
            }
        }
        return null
    }

    open suspend fun createBannerAd(): ApplovinBannerAd? {
        return null
    }

    suspend fun loadInterstitial(
        timeout: Int,
        step: ValueCallback3
    ): Pair2<FullscreenAd?, AdStatus> {
        if (config.interstitialId.isBlank()) {
            return Pair2(null, AdStatus.NotId)
        }
        val isReady = waitForSdk(timeout)
        if (!isReady) {
            return Pair2(null, AdStatus.SdkReady)
        }
        val fullscreenAd = cachedFullscreenAd
        if (fullscreenAd != null) {
            cachedFullscreenAd = null
            return Pair2(fullscreenAd, AdStatus.LoadSucceed)
        }
        // Checked after the cache, so a cached ad is still returned while another load runs.
        if (adLoading) {
            return Pair2(null, AdStatus.Loading)
        }
        // The flag stays set across the suspending wait, and is cleared once the wait ends.
        // It is also cleared if the wait throws or is cancelled.
        adLoading = true
        try {
            loadAd3(step)
            retryUntil(timeout.toLong(), AdAccessor(this, 1))
        } finally {
            adLoading = false
        }
        val fullscreenAd2 = cachedFullscreenAd
        return if (fullscreenAd2 != null) {
            cachedFullscreenAd = null
            Pair2(fullscreenAd2, AdStatus.LoadSucceed)
        } else {
            // An empty slot after the wait is reported as Timeout, whatever happened during the
            // load.
            Pair2(null, AdStatus.Timeout)
        }
    }

    /**
     * Sets no loading flag, so a call made while a load is running starts another
     * dispatchStatePatch.
     */
    suspend fun loadRewarded(timeout: Int, step: ValueCallback3): Pair2<AdHost?, Any?> {
        if (config.rewardId.isBlank()) {
            return Pair2(null, AdStatus.NotId)
        }
        val isReady = waitForSdk(timeout)
        if (!isReady) {
            return Pair2(null, AdStatus.SdkReady)
        }
        val rewardAd = cachedRewardAd
        if (rewardAd != null) {
            cachedRewardAd = null
            return Pair2(rewardAd, AdStatus.LoadSucceed)
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Starts as Timeout, so with no error event and no ad the result is Timeout;
        // TimeoutCallback receives this holder and the start time.
        val status = ValueHolder()
        status.value = AdStatus.Timeout
        // Any error event marks the status LoadError before the event goes on to step.
        val dispatchingFunction = ValueCallback3 { event ->
            if (event is LoadAdErr) {
                status.value = AdStatus.LoadError
            }
            step.invoke(event)
        }
        dispatchStatePatch(dispatchingFunction)
        retryUntil(timeout.toLong(), TimeoutCallback(this, status, currentTimeMillis))
        val rewardAd2 = cachedRewardAd
        return if (rewardAd2 != null) {
            cachedRewardAd = null
            Pair2(rewardAd2, AdStatus.LoadSucceed)
        } else {
            // Returns the holder's current value rather than a fixed status.
            Pair2(null, status.value)
        }
    }

    /**
     * 每100ms检查一次条件，最多等待maxWaitMs；条件满足后不再延时
     */
    suspend fun retryUntil(maxWaitMs: Long, step: Provider3) {
        // With maxWaitMs 1000, iterations is 10, so step runs up to 11 times with at most 10
        // delays of 100 ms; below 100 ms it runs once without waiting.
        val stepTime = 100L
        val iterations = (maxWaitMs / stepTime).toInt()
        var i = 0
        while (true) {
            if (i < iterations + 1) {
                // A true result skips only the delay; the loop keeps calling step until all
                // iterations are used, and step must return a Boolean or the cast throws.
                if (!(step() as Boolean) && i != iterations) {
                    delay(stepTime)
                }
                i++
            } else {
                break
            }
        }
    }

    /**
     * Hands the timeout straight to the subclass loadAd, which returns the ad directly instead of
     * through polling.
     */
    suspend fun loadAppOpen(timeout: Int, step: ValueCallback3): Pair2<AppOpenAd?, AdStatus?> {
        if (config.splashId.isBlank()) {
            return Pair2(null, AdStatus.NotId)
        }
        val isReady = waitForSdk(timeout)
        if (!isReady) {
            return Pair2(null, AdStatus.SdkReady)
        }
        val splashAd = cachedAd
        if (splashAd != null) {
            cachedAd = null
            return Pair2(splashAd, AdStatus.LoadSucceed)
        }
        if (appOpenLoading) {
            return Pair2(null, AdStatus.Loading)
        }
        appOpenLoading = true
        val splashAd2 = try {
            loadAd(timeout, step)
        } finally {
            appOpenLoading = false
        }
        cachedAd = splashAd2
        return if (splashAd2 != null) {
            cachedAd = null
            Pair2(splashAd2, AdStatus.LoadSucceed)
        } else {
            // A null from loadAd is reported as Timeout.
            Pair2(null, AdStatus.Timeout)
        }
    }

    /**
     * A ready SDK gives true at once, even for a zero timeout; otherwise a timeout of 0 or less
     * fails without polling, and a positive one polls and then reports isReady as it stands.
     */
    suspend fun waitForSdk(timeout: Int): Boolean {
        if (!isReady) {
            if (timeout <= 0) {
                return false
            }
            retryUntil(timeout.toLong(), AdAccessor(this, 0))
        }
        return isReady
    }
}
