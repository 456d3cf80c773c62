/*
 * A plain mutable pair with no locking; replacing listener changes who receives the ad's later
 * events.
 */
package com.rallevex.recgo;

import com.applovin.mediation.MaxRewardedAdListener;

/**
 * A provider's rewarded ad and the listener it currently hands the ad's events to.
 */
public final class RewardedAdHolder {
    public Object rewardedAd;
    public MaxRewardedAdListener listener;
}
