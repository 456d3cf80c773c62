/*
 * Sets up the ad system when the ad platform changes, and reports once per App that setup has
 * finished. A call first waits while app.ready is set. It then compares the platform from
 * app.adParameters with the stored AdParameters.platform. On a change it logs analytics, stores
 * the Application and the AD_CONFIG preferences, and installs a new or cached AdProvider with
 * fresh callbacks into AdPlacementHelper. The finish callback is posted only while
 * app.callbackPending is false, and app.ready is cleared in finally even when a step throws.
 */
package com.rallevex.recgo

import android.app.Application
import android.content.Context
import com.rallevex.ad.AdProvider
import com.rallevex.ad.ConfigMetaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AdConfigInitializer {
    suspend fun initialize(
        app: App,
        isNewUser: Boolean,
        onInitFinished: Provider3?,
    ) {
        // wait until a running initialisation has finished
        while (app.ready) {
            delay(20)
        }

        // Set before the try and cleared only in finally, so any later caller stays in the loop
        // above until this call ends, including when it throws.
        app.ready = true
        try {
        val previousPlatform: Int = AdParameters.platform
        // When the new platform equals the stored one, the whole setup block is skipped and only
        // the finish-callback step runs.
        val newPlatform = app.adParameters.platform(false)
        if (newPlatform != previousPlatform) {
            // Both events use this name: the first carries a label chosen by whether the platform
            // is 0, the second the platform number, e.g. platform 3 gives a label ending in -3.
            val eventName = if (isNewUser) "ad_init_new_user" else "ad_init"
            Analytics2.logEventWithLocale(
                app,
                eventName,
                if (newPlatform == 0) "广告关闭" else "广告启用"
            )
            Analytics2.logEventWithLocale(app, eventName, "平台-$newPlatform")
            val applicationContext = app.applicationContext
            val initCallback = AppAdCallback(app, 2)
            val loadCallback = AppAdCallback(app, 3)
            val showCallback = AppAdCallback(app, 4)
            val eventListener = AdEventListener(2)
            val application = applicationContext.applicationContext as Application
            AppGlobals.application = application
            AdPlacementHelper.preferences = application.getSharedPreferences("AD_CONFIG", 0)
            // The platform is recorded before the provider is built, so a failed construction
            // still counts, and the next call with the same platform skips this block.
            AdParameters.platform = newPlatform
            val registry = AdPlacementHelper.registry
            var provider: AdProvider? = null
            // With no registry, no class name or no "release" entry, provider stays null and
            // AdPlacementHelper.adProvider is cleared below.
            if (registry != null) {
                provider = registry.providers[newPlatform]
                if (provider == null) {
                    val className = registry.providerClasses[newPlatform]
                    if (className != null) {
                        val release = registry.configs?.get(newPlatform)?.get("release")
                        if (release != null) {
                            // This cast sits outside runCatching, so a release entry that is not a
                            // Map throws out of initialize; app.ready is still cleared in finally.
                            val config = release as Map<*, *>
                            // instantiate the provider class registered for this platform
                            val result = runCatching {
                                // Missing or wrongly typed keys become empty strings or an empty
                                // nativeIds map instead of failing.
                                @Suppress("UNCHECKED_CAST")
                                val data = ConfigMetaData(
                                    config["appName"] as? String ?: "",
                                    config["appId"] as? String ?: "",
                                    config["splashId"] as? String ?: "",
                                    config["interstitialId"] as? String ?: "",
                                    config["bannerId"] as? String ?: "",
                                    config["rewardId"] as? String ?: "",
                                    config["nativeIds"] as? Map<String, String> ?: emptyMap()
                                )
                                // Needs a public constructor taking (Context, ConfigMetaData); a
                                // missing class or constructor is caught by runCatching.
                                Class.forName(className)
                                    .getConstructor(Context::class.java, ConfigMetaData::class.java)
                                    .newInstance(AppGlobals.context(), data) as AdProvider
                            }
                            // A failed construction is only printed. AdPlacementHelper.adProvider is then
                            // set to null.
                            result.exceptionOrNull()?.printStackTrace()
                            provider = result.getOrNull()
                            if (provider != null) {
                                // Only a successfully built provider is cached per platform, so a
                                // failed platform is tried again on its next change.
                                registry.providers[newPlatform] = provider
                            }
                        }
                    }
                }
            }
            AdPlacementHelper.adProvider = provider
            AdPlacementHelper.initCallback = initCallback
            AdPlacementHelper.loadCallback = loadCallback
            AdPlacementHelper.showCallback = showCallback
            AdPlacementHelper.eventListener = eventListener
            delay(200)
        }

        // callbackPending makes onInitFinished fire at most once per App; it is set after the
        // first call, whether or not the platform changed.
        if (!app.callbackPending) {
            // The callback runs later on the main dispatcher in app.scope, possibly after
            // initialize has returned.
            app.scope.launch(Dispatchers.Main) {
                onInitFinished?.invoke()
            }
        }

        app.callbackPending = true
        } finally {
            app.ready = false
        }
    }
}
