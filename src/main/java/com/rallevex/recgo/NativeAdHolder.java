/*
 * Base type holding a MaxNativeAdView and a loaded flag; subclasses define refresh.
 */
package com.rallevex.recgo;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

public abstract class NativeAdHolder {
	public MaxNativeAdView nativeAdView;
	public boolean adLoaded;

	public abstract void refresh();
}
