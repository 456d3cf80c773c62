/*
 * Turns the show events of a fullscreen ad into shared state and callbacks. When the ad is
 * displayed, the shared AdPlacementHelper.isShowing flag is set, and an interstitial is marked
 * ShowSucceed. When the ad is hidden or fails to display, that flag is cleared; a hidden ad then
 * calls onShowSucceeded and a failed display calls onDismiss. A click calls onClick, and load
 * events are ignored here.
 */
package com.rallevex.recgo;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Show events of a fullscreen ad: kind 0 serves a FullscreenAd (interstitial), 1 an AppOpenAd.
 * The ad's show callback hears when it was shown and closed, could not be shown, or was clicked;
 * load events go to the provider's own listener.
 */
public final class AdListener implements MaxAdListener {
    public final int kind;
    public final Object ad;

    public AdListener(int kind, Object ad) {
        this.kind = kind;
        this.ad = ad;
    }

    private AdShowCallback callback() {
        // The callback is read again on every event rather than stored, so a callback set on the
        // ad after this listener was created is still used; a null callback is skipped.
        return kind == 0 ? ((FullscreenAd) ad).callback : ((AppOpenAd) ad).loadCallback;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AdPlacementHelper.isShowing = true;
        if (kind == 0) {
            ((FullscreenAd) ad).state = AdStatus.ShowSucceed;
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AdPlacementHelper.isShowing = false;
        AdShowCallback callback = callback();
        if (callback != null) {
            callback.onShowSucceeded();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AdShowCallback callback = callback();
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        AdPlacementHelper.isShowing = false;
        AdShowCallback callback = callback();
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
