/*
 * Wraps one AppLovinNativeAdImpl and a selector number so that a single Function object can
 * forward its input to one of nine static methods of that class, each receiving the stored ad
 * first.
 */
package com.rallevex.recgo;

import androidx.arch.core.util.Function;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import org.json.JSONArray;

public final class NativeAdFunction implements Function {
    public final int kind;
    public final AppLovinNativeAdImpl ad;

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Kind 1 casts the input to JSONArray and every other kind casts it to i5, so a mismatched
        // input throws ClassCastException; for example kind 3 calls É, and any kind outside 0 to 7
        // falls through to Å.
        switch (this.kind) {
            case 0:
                return AppLovinNativeAdImpl.Ã(this.ad, (com.applovin.impl.i5) obj);
            case 1:
                return AppLovinNativeAdImpl.Ë(this.ad, (JSONArray) obj);
            case 2:
                return AppLovinNativeAdImpl.Ê(this.ad, (com.applovin.impl.i5) obj);
            case 3:
                return AppLovinNativeAdImpl.É(this.ad, (com.applovin.impl.i5) obj);
            case 4:
                return AppLovinNativeAdImpl.À(this.ad, (com.applovin.impl.i5) obj);
            case 5:
                return AppLovinNativeAdImpl.È(this.ad, (com.applovin.impl.i5) obj);
            case 6:
                return AppLovinNativeAdImpl.Á(this.ad, (com.applovin.impl.i5) obj);
            case 7:
                return AppLovinNativeAdImpl.Æ(this.ad, (com.applovin.impl.i5) obj);
            default:
                return AppLovinNativeAdImpl.Å(this.ad, (com.applovin.impl.i5) obj);
        }
    }

    public NativeAdFunction(AppLovinNativeAdImpl appLovinNativeAdImpl, int i) {
        this.kind = i;
        this.ad = appLovinNativeAdImpl;
    }
}
