/*
 * Holds one rewarded ad together with its state, the activity that shows it and the listener for
 * its events.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广告宿主管理器
 */
public final class AdHost {

    @NonNull public final RewardedAdHolder ad;
    public RewardAdState adState;
    @Nullable public Activity activity;

    public final RewardedAdListener callback;

    public AdStatus showStatus;

    public AdHost(@NonNull RewardedAdHolder adWrapper) {
        Intrinsics.checkNotNullParameter(adWrapper, "ad");
        this.ad   = adWrapper;
        // The status is ShowFailed until another status is assigned.
        showStatus = AdStatus.ShowFailed;
        // The listener is handed this host after ad and showStatus are assigned.
        this.callback = new RewardedAdListener(this);
    }

}
