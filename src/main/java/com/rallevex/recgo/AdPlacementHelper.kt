/*
 * Keeps process-wide ad state that every placement reads: one provider, the interval counters, the
 * cooldowns and the showing flag. An interstitial request runs its checks in a fixed order, and
 * each check ends the attempt with its own status: an ad already showing, interval 0, no provider,
 * the interval counter, then the cooldown. Only after all of them pass is a trigger event logged
 * and the load and show started in the long-lived main-thread scope. Rewarded and banner requests
 * skip these placement checks and only need a provider.
 */
package com.rallevex.recgo

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.rallevex.ad.AdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Holds the ad provider and the rules every fullscreen placement passes before an ad is loaded:
 * an interval of 0 turns a placement off, the interval counter lets one trigger in `interval`
 * through, a shown ad starts the per-placement cooldowns that block the next one for a time, and
 * the probability picks an interstitial in place of an app-open ad.
 */
object AdPlacementHelper {
    /**
     * The only action report acts on; a call with any other action records nothing.
     */
    const val ACTION_SHOW = "show"

    @JvmField
    var adProvider: AdProvider? = null

    @JvmField
    var preferences: SharedPreferences? = null

    /** The provider classes and their configurations by platform; no registry, no provider. */
    @JvmField
    var registry: Registry? = null

    @JvmField
    var initCallback: AppAdCallback? = null

    @JvmField
    var loadCallback: AppAdCallback? = null

    @JvmField
    var showCallback: AppAdCallback? = null

    @JvmField
    var eventListener: AdEventListener? = null

    /** Set while one placement request is being handled; its status callback clears it. */
    @JvmField
    var requestInFlight = false

    /** Set while a fullscreen ad is on screen. */
    @JvmField
    var isShowing = false

    /** Triggers counted per interval key since that placement last showed an ad. */
    @JvmField
    val intervalCache = HashMap<String, Int>()

    /** The time (ms) up to which each placement blocks the next fullscreen ad. */
    @JvmField
    val cooldowns = HashMap<String, Long>()

    @JvmField
    var lastShowTime = 0L

    @JvmField
    var lastAdTime = 0L

    @JvmField
    var lastCheckTime = 0L

    /** True when the next app-open placement shows an interstitial instead. */
    @JvmField
    var useFullscreenAd = false

    /** Set once the first splash placement has tried a load; later ads may then be preloaded. */
    @JvmField
    var preloaded = false

    /** The loaded rewarded ad waiting to be shown, if the provider holds one. */
    @JvmStatic
    val rewardAd: AdHost?
        get() = adProvider?.cachedRewardAd

    /**
     * Created on first use; SupervisorJob keeps one failed ad job from cancelling the others, and
     * Dispatchers.Main runs the callbacks on the main thread.
     */
    private val adScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    /** The scope the placements load and show their ads in; it outlives the screens. */
    @JvmStatic
    fun getScope(): CoroutineScope = adScope

    /** [probability] is a percentage: 30 shows an interstitial in place of about 3 in 10 app-open ads. */
    @JvmStatic
    fun setProbability(probability: Int) {
        // Random.nextInt(100) returns 0 to 99, so 30 passes on 0 to 29. A value of 0 or less never
        // passes and 100 or more always does, and the result holds until the next call.
        useFullscreenAd = probability > 0 && Random.nextInt(100) < probability
    }

    /**
     * Counts one trigger of [key] and tells whether it may show an ad: with interval 3 the third
     * trigger passes, and every trigger after it until an ad is shown. [shown] records a shown ad
     * instead, which starts the count again.
     */
    fun checkInterval(cache: HashMap<String, Int>, key: String, interval: Int, shown: Boolean = false): Boolean {
        // A shown ad resets the count to 0 and returns true; report ignores that result.
        if (shown) {
            cache[key] = 0
            return true
        }
        // A key seen for the first time counts 1, so an interval of 1 lets every trigger through.
        val count = (cache[key] ?: 0) + 1
        cache[key] = count
        return count >= interval
    }

    /** Records the outcome of a placement; a shown ad resets the interval counter of [key]. */
    @JvmStatic
    fun report(action: String, key: String, interval: Int, shown: Boolean) {
        // Only a shown ad of a show action resets the counter; every other outcome leaves it
        // counting toward the interval.
        if (action == ACTION_SHOW && shown) {
            checkInterval(intervalCache, key, interval, true)
        }
    }

    /** True while the cooldown of an ad shown before has not run out. */
    @JvmStatic
    fun isTimeIntervalBlocked(): Boolean {
        // The cooldown of every placement counts, not only the caller's. For example, any entry at
        // now + 30000 blocks all placements for 30 s.
        val now = System.currentTimeMillis()
        return cooldowns.values.any { it > now }
    }

    /**
     * Loads a banner for [activity]: [onSuccess] gets the banner's view once it is built, and
     * [onFailure] the view when it fails. Without a provider no banner comes.
     */
    @JvmStatic
    fun load(activity: FragmentActivity, useInline: Boolean, onSuccess: ValueCallback3, onFailure: ValueCallback3) {
        // Returns before anything is launched, so without a provider neither callback is ever
        // called.
        val provider = adProvider ?: return
        getScope().launch {
            BannerAdLoader(provider, activity, onSuccess, onFailure).load()
        }
    }

    /**
     * An interstitial over [activity] at the placement [key] ([from] names it in the trigger
     * event), when the placement and the cooldown allow one: [onDone] hears the status that ended
     * the attempt (ShowSucceed once the ad was shown), [onLoadResult] (App.loadAdResult) a failed
     * load.
     */
    @JvmStatic
    fun requestInterstitial(
        activity: FragmentActivity, from: String, key: String, interval: Int,
        onLoadResult: (Any?, Any?, Any?) -> Any?, onDone: ValueCallback3
    ) {
        // A showing ad, a disabled placement and a missing provider are all checked before the
        // counter, so those triggers are not counted.
        if (isShowing) {
            onDone.invoke(AdStatus.Showing)
            return
        }
        if (interval == 0) {
            onDone.invoke(AdStatus.Disabled)
            return
        }
        val provider = adProvider
        if (provider == null) {
            onDone.invoke(AdStatus.NotProvider)
            return
        }
        if (!checkInterval(intervalCache, key, interval)) {
            onDone.invoke(AdStatus.IntervalInterception)
            return
        }
        // Checked after the counter, so a trigger that the cooldown blocks has still been counted.
        if (isTimeIntervalBlocked()) {
            onDone.invoke(AdStatus.TimeIntervalInterception)
            return
        }
        // Logged only after every check has passed, so each event marks a load that was actually
        // attempted.
        Analytics2.logEventWithLocale(activity, "AdTrigger", "插屏-$from")
        getScope().launch {
            // The pair holds the loaded ad, or null together with the status to report in its
            // second part.
            val loaded = provider.loadInterstitial(0, AdErrorHandler(onLoadResult, 2))
            val ad = loaded.first
            if (ad == null) {
                onDone.invoke(loaded.second)
                return@launch
            }
            // Set before show is called, so a request that arrives while the ad opens gets Showing
            // at once.
            isShowing = true
            ad.show(activity, object : AdShowCallback {
                override fun onShowSucceeded() {
                    // In this function, the counter for key is reset only here.
                    report(ACTION_SHOW, key, interval, true)
                }

                override fun onDismiss() {
                    // The flag is cleared before onDone runs, so the caller can request the next
                    // ad from inside onDone.
                    isShowing = false
                    onDone.invoke(AdStatus.ShowSucceed)
                }
            })
        }
    }

    /**
     * Loads a rewarded ad into the provider within [timeoutMs]: [onResult] hears the status
     * (LoadSucceed once one is held), [onError] the SDK's error. Without a provider the status is
     * NotProvider at once.
     */
    @JvmStatic
    fun loadRewardAd(timeoutMs: Int, onError: Function3<Any?, Any?, Any?, Any?>, onResult: ValueCallback3) {
        val provider = adProvider
        if (provider == null) {
            onResult.invoke(AdStatus.NotProvider)
            return
        }
        getScope().launch {
            // The provider reports both the status and the error; this function only supplies the
            // scope.
            provider.loadAndReport(timeoutMs, onResult, onError)
        }
    }

    /**
     * Shows the provider's rewarded ad over [activity]: [adCallback] hears a click and [onResult]
     * the outcome, RewardSucceed once the reward was earned. Without a provider the status is
     * NotProvider at once.
     */
    @JvmStatic
    fun showRewardAd(activity: FragmentActivity, adCallback: Provider3?, onResult: ValueCallback3) {
        val provider = adProvider
        if (provider == null) {
            onResult.invoke(AdStatus.NotProvider)
            return
        }
        getScope().launch {
            // The lambda adapts onResult to the function type that showRewardedAd takes.
            showRewardedAd(provider, activity, { onResult.invoke(it) }, adCallback)
        }
    }

    /**
     * The provider class of each platform, its configurations by build type ("release") and the
     * providers made so far.
     */
    class Registry(
        val providerClasses: Map<Int, String>,
        val configs: Map<Int, Map<String, Any?>>?,
    ) {
        val providers = HashMap<Int, AdProvider>()
    }
}
