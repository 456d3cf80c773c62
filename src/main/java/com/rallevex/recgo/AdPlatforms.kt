/*
 * Turns the parameter file's platform number into an ad provider: one map links the number to the
 * provider class name, and the other links it to a build type and then to that provider's ids.
 */
package com.rallevex.recgo

/**
 * The ad platforms this build carries, under the number the parameter file's "platform" picks them by: the
 * provider class of each and its ids by build type (AdConfigInitializer reads "release"). 1 is AppLovin MAX.
 * The ids are this build's settings; a release build puts its own SDK key and ad units here.
 */
object AdPlatforms {
    /**
     * Each call builds a new Registry, so a caller that keeps one has to store it, as App does at
     * start.
     */
    @JvmStatic
    fun registry() = AdPlacementHelper.Registry(
        mapOf(1 to "com.rallevex.ad.impl.applovin.ApplovinAdProvider"),
        mapOf(
            1 to mapOf(
                "release" to mapOf(
                    "appName" to "RecGo",
                    "appId" to "applovin-sdk-key",
                    "splashId" to "applovin-app-open",
                    "interstitialId" to "applovin-interstitial",
                    "bannerId" to "applovin-banner",
                    "rewardId" to "applovin-rewarded",
                    "nativeIds" to mapOf("manual" to "applovin-native"),
                ),
            ),
        ),
    )
}
