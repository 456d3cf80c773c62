/*
 * Connects AppLovin rewarded-ad callbacks to an AdHost. A click is forwarded to the host's
 * RewardAdState, a display failure runs the same cleanup as a hide, a hide notifies onAdClosed and
 * clears the host's activity and adState, and a reward sets showStatus to RewardSucceed. The load
 * and display callbacks only check their arguments.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public final class RewardedAdListener implements MaxRewardedAdListener {

    public final AdHost owner;

    public RewardedAdListener(AdHost owner) {
        this.owner = owner;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
        // onAdHidden sets adState to null, so a click after a hide is ignored.
        RewardAdState clipDao = this.owner.adState;
        if (clipDao != null) {
            clipDao.onAdClicked();
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
        Intrinsics.checkNotNullParameter(maxError, "p1");
        // Sending the failure through onAdHidden gives the listener onAdClosed and resets the host
        // even though the ad never showed.
        onAdHidden(maxAd);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
        AdHost adHost = this.owner;
        adHost.activity = null;
        RewardAdState clipDao = adHost.adState;
        if (clipDao != null) {
            clipDao.onAdClosed();
        }
        // Clearing adState after the callback means a second hide finds null and does not call
        // onAdClosed again.
        adHost.adState = null;
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        Intrinsics.checkNotNullParameter(str, "p0");
        Intrinsics.checkNotNullParameter(maxError, "adError");
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
    }

    @Override // com.applovin.mediation.MaxRewardedAdListener
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        Intrinsics.checkNotNullParameter(maxAd, "p0");
        Intrinsics.checkNotNullParameter(maxReward, "p1");
        AdStatus adStatus = AdStatus.RewardSucceed;
        AdHost adHost = this.owner;
        // getClass() only forces a NullPointerException when owner is null.
        adHost.getClass();
        adHost.showStatus = adStatus;
    }
}
