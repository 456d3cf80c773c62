/*
 * Relays AppLovin MAX native-ad loader events to the owning ApplovinNativeAd, reading its callback
 * fields and writing its ad fields. A click sends AdClickEvent.AdClick to loadedCallback. A failed
 * load reports AdStatus.LoadError with a LoadAdErr to showCallback. A successful load stores the
 * ad and its view, runs clickCallback, then reports AdStatus.LoadSucceed. showCallback also acts
 * as the sign that the ad is still wanted: if it is null when the ad arrives, or becomes null
 * during the success notification, the ad is released and the loader destroyed.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.rallevex.ad.LoadAdErr;
import com.rallevex.ad.impl.applovin.ApplovinNativeAd;

public final class ApplovinNativeAdListener extends MaxNativeAdListener {
    public final ApplovinNativeAd nativeAd;
    public final long loadStartTime;

    /**
     * loadStartTime comes from the caller and is used only as the start time inside a LoadAdErr
     * when loading fails.
     */
    public ApplovinNativeAdListener(ApplovinNativeAd applovinNativeAd, long loadStartTime) {
        this.nativeAd = applovinNativeAd;
        this.loadStartTime = loadStartTime;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        // A click is reported only when loadedCallback is set; otherwise it is ignored.
        Function1 valueCallback = this.nativeAd.loadedCallback;
        if (valueCallback != null) {
            valueCallback.invoke(AdClickEvent.AdClick);
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(maxError, "p0");
        String details = "adUnitId: " + adUnitId + ", code: " + maxError.getCode() + ", message: " + maxError.getMessage();
        Intrinsics.checkNotNullParameter("ApplovinNativeAd: Failed to load native ad with error " + details, "msg");
        // Without a showCallback nobody waits for this load, so the error is delivered nowhere.
        ShowCallback adCallback = this.nativeAd.showCallback;
        if (adCallback != null) {
            AdStatus adStatus = AdStatus.LoadError;
            int code = maxError.getCode();
            String message = maxError.getMessage();
            Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
            // The error carries the SDK's code and message together with loadStartTime.
            adCallback.onResult(null, null, adStatus, new LoadAdErr(code, this.loadStartTime, message));
        }
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        ApplovinNativeAd applovinNativeAd = this.nativeAd;
        MaxNativeAdLoader maxNativeAdLoader = applovinNativeAd.nativeAdLoader;
        // Nobody is waiting for this result, so the new ad is destroyed first and then the loader,
        // and the owner's fields stay untouched.
        if (applovinNativeAd.showCallback == null) {
            if (maxNativeAdLoader != null) {
                maxNativeAdLoader.destroy(maxAd);
            }
            if (maxNativeAdLoader != null) {
                maxNativeAdLoader.destroy();
                return;
            }
            return;
        }
        // The ad and its view are both stored on the owner before showCallback runs, because
        // AdMediaInfo is built from the owner.
        applovinNativeAd.nativeAd = maxAd;
        NativeCallback buttonClickStatsView = applovinNativeAd.clickCallback;
        if (buttonClickStatsView != null) {
            buttonClickStatsView.invoke();
        }
        applovinNativeAd.nativeAdView = maxNativeAdView;
        ShowCallback adCallback = applovinNativeAd.showCallback;
        if (adCallback != null) {
            adCallback.onResult(maxNativeAdView, new AdMediaInfo(applovinNativeAd), AdStatus.LoadSucceed, null);
        }
        // The callback may have been cleared while notifying; release the ad then
        if (applovinNativeAd.showCallback == null) {
            // The view is detached from a ViewGroup parent and the owner refreshed only when a
            // view exists; the ad and loader are destroyed either way.
            if (maxNativeAdView != null) {
                ViewParent parent = maxNativeAdView.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(maxNativeAdView);
                }
                applovinNativeAd.refresh();
            }
            if (maxNativeAdLoader != null) {
                maxNativeAdLoader.destroy(maxAd);
            }
            if (maxNativeAdLoader != null) {
                maxNativeAdLoader.destroy();
            }
        }
    }
}
