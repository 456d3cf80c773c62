/*
 * Static helpers that ask a rewarded video ad API object for a new load config builder and a show
 * config builder, and return each one unchanged.
 */
package com.rallevex.recgo;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

public abstract class RewardedAdConfigs {
    public static com.facebook.ads.Ad.LoadConfigBuilder buildLoadConfig(
            RewardedVideoAdApi api) {
        return api.buildLoadAdConfig();
    }

    public static FullScreenAd.ShowConfigBuilder buildShowConfig(RewardedVideoAdApi api) {
        return api.buildShowAdConfig();
    }
}
