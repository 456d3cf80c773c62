/*
 * Value holder wrapping a native ad, with equality, hash and text based only on that ad. The float
 * comparison in equals compares two constants, so the result depends only on nativeAd. toString
 * prints its other fields as fixed text.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class AdMediaInfo {
    public final NativeAdHolder nativeAd;

    public AdMediaInfo(NativeAdHolder nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        this.nativeAd = nativeAd;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AdMediaInfo) {
                AdMediaInfo other = (AdMediaInfo) object;
                if (Intrinsics.areEqual(this.nativeAd, other.nativeAd)) {
                    if (Float.compare(0.0f, 0.0f) == 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.nativeAd.hashCode();
        // Multiplies the ad's hash by 29791 and adds the bits of 0.0f, which are 0, so equal ads
        // give equal hashes.
        return Float.floatToIntBits(0.0f) + result * 29791;
    }

    @Override
    public final String toString() {
        return "AdMediaInfo(nativeAd=" + this.nativeAd + ", ratio=null, hasVideo=null, duration=0.0)";
    }
}
