/*
 * Value object for native ad options, with equals, hashCode and toString built from its fields.
 * The constructor never reads its int and always sets the same values, so any two instances
 * compare equal.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdOption
{
    public final AspectRatio ratio;
    public final boolean needVideo;
    public final boolean videoStartMuted;
    public final AdChoicesPlacement adChoicesPlacement;
    public final String idType;
    public final boolean isManual;

    /**
     * Fixed values: ratio ANY, ad choices at TOP_RIGHT, video wanted and starting muted, idType
     * "manual", and isManual true.
     */
    public NativeAdOption(final int i) {
        final AspectRatio ratio = AspectRatio.ANY;
        final AdChoicesPlacement adChoicesPlacement = AdChoicesPlacement.TOP_RIGHT;
        this.ratio = ratio;
        this.needVideo = true;
        this.videoStartMuted = true;
        this.adChoicesPlacement = adChoicesPlacement;
        this.idType = "manual";
        this.isManual = true;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same instance is equal at once. A null or another type fails the instanceof test and
        // gives false.
        if (this != o) {
            if (o instanceof NativeAdOption) {
                final NativeAdOption nativeAdOption = (NativeAdOption)o;
                if (this.ratio != nativeAdOption.ratio || this.needVideo != nativeAdOption.needVideo || this.videoStartMuted != nativeAdOption.videoStartMuted || this.adChoicesPlacement != nativeAdOption.adChoicesPlacement || !Intrinsics.areEqual(this.idType, nativeAdOption.idType) || this.isManual != nativeAdOption.isManual) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the same six fields that equals compares, using 31 as the multiplier and 1231 or
        // 1237 for true or false, so equal options always get the same hash.
        return ((this.adChoicesPlacement.hashCode() + ((this.ratio.hashCode() * 31 + (this.needVideo ? 1231 : 1237)) * 31 + (this.videoStartMuted ? 1231 : 1237)) * 31) * 31 + this.idType.hashCode()) * 31 + (this.isManual ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("NativeAdOption(ratio=");
        sb.append(this.ratio);
        sb.append(", needVideo=");
        sb.append(this.needVideo);
        sb.append(", videoStartMuted=");
        sb.append(this.videoStartMuted);
        sb.append(", adChoicesPlacement=");
        sb.append(this.adChoicesPlacement);
        sb.append(", idType=");
        sb.append(this.idType);
        sb.append(", isManual=");
        sb.append(this.isManual);
        sb.append(')');
        return sb.toString();
    }
}
