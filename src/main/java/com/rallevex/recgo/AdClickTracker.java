/*
 * Logs native-ad clicks to analytics. invoke receives an AdClickEvent and ignores every event
 * other than image, video and generic ad clicks. For those three it sends an "AdNativeAdClick"
 * event through Analytics2, using the app from holder. The event value is a prefix chosen by type,
 * joined with a "Video", "Image" or "Ad" label, and every call returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class AdClickTracker implements ValueCallback3 {
    /**
     * Chooses the value prefix: 0 gives nativeAdInMyProjectA-, 1 gives nativeAdInMyRecordB-, 2
     * gives nativeAdInMyProjectB-, and any other value gives nativeAdInMyRecordA-.
     */
    public final int type;
    public final AdLoaderHolder holder;

    public AdClickTracker(AdLoaderHolder adLoaderHolder, int type) {
        this.type = type;
        holder = adLoaderHolder;
    }

    @Override
    public final Object invoke(Object value) {
        String label;
        int action = type;
        Unit unit = Unit.INSTANCE;
        if (action == 0) {
            AdClickEvent adClickEvent = (AdClickEvent) value;
            Intrinsics.checkNotNullParameter(adClickEvent, "it");
            AdClickEvent imageAdClick = AdClickEvent.ImageAdClick;
            // Events outside these three log nothing, though Unit is still returned.
            if (adClickEvent == imageAdClick || adClickEvent == AdClickEvent.VideoAdClick || adClickEvent == AdClickEvent.AdClick) {
                // Video is tested first, then image, and AdClick falls through to the Ad label;
                // for example, type 1 with VideoAdClick logs nativeAdInMyRecordB-Video.
                if (adClickEvent == AdClickEvent.VideoAdClick) {
                    label = "Video";
                } else if (adClickEvent == imageAdClick) {
                    label = "Image";
                } else {
                    label = "Ad";
                }
                Analytics2.INSTANCE.logEventWithLocale(holder.app, "AdNativeAdClick", "nativeAdInMyProjectA-".concat(label));
            }
            return unit;
        } else if (action == 1) {
            AdClickEvent adClickEvent = (AdClickEvent) value;
            Intrinsics.checkNotNullParameter(adClickEvent, "it");
            AdClickEvent imageAdClick = AdClickEvent.ImageAdClick;
            if (adClickEvent == imageAdClick || adClickEvent == AdClickEvent.VideoAdClick || adClickEvent == AdClickEvent.AdClick) {
                if (adClickEvent == AdClickEvent.VideoAdClick) {
                    label = "Video";
                } else if (adClickEvent == imageAdClick) {
                    label = "Image";
                } else {
                    label = "Ad";
                }
                Analytics2.INSTANCE.logEventWithLocale(holder.app, "AdNativeAdClick", "nativeAdInMyRecordB-".concat(label));
            }
            return unit;
        } else if (action != 2) {
            AdClickEvent adClickEvent = (AdClickEvent) value;
            Intrinsics.checkNotNullParameter(adClickEvent, "it");
            AdClickEvent imageAdClick = AdClickEvent.ImageAdClick;
            if (adClickEvent == imageAdClick || adClickEvent == AdClickEvent.VideoAdClick || adClickEvent == AdClickEvent.AdClick) {
                if (adClickEvent == AdClickEvent.VideoAdClick) {
                    label = "Video";
                } else if (adClickEvent == imageAdClick) {
                    label = "Image";
                } else {
                    label = "Ad";
                }
                Analytics2.INSTANCE.logEventWithLocale(holder.app, "AdNativeAdClick", "nativeAdInMyRecordA-".concat(label));
            }
            return unit;
        } else {
            AdClickEvent adClickEvent = (AdClickEvent) value;
            Intrinsics.checkNotNullParameter(adClickEvent, "it");
            AdClickEvent imageAdClick = AdClickEvent.ImageAdClick;
            if (adClickEvent == imageAdClick || adClickEvent == AdClickEvent.VideoAdClick || adClickEvent == AdClickEvent.AdClick) {
                if (adClickEvent == AdClickEvent.VideoAdClick) {
                    label = "Video";
                } else if (adClickEvent == imageAdClick) {
                    label = "Image";
                } else {
                    label = "Ad";
                }
                Analytics2.INSTANCE.logEventWithLocale(holder.app, "AdNativeAdClick", "nativeAdInMyProjectB-".concat(label));
            }
            return unit;
        }
    }
}
