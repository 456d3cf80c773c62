/*
 * Value object over seven fields: a name, four ints, a Size and a mutable selected flag. equals,
 * hashCode and toString all cover every field.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.util.Size;

public final class ResolutionOption {
    public final String name;
    public final int resolution;
    public final int titleRes;
    public final int descriptionRes;
    public final Size size;
    public final int bitRate;
    public boolean selected;

    public ResolutionOption(String name, int resolution, int titleRes, int descriptionRes, Size size, int bitRate, boolean selected) {
        this.name = name;
        this.resolution = resolution;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.size = size;
        this.bitRate = bitRate;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ResolutionOption) {
                ResolutionOption resolutionOption = (ResolutionOption) obj;
                // Because selected takes part in equals and hashCode, toggling it changes both. An
                // instance stored as a HashSet element or map key should not be flipped while
                // stored.
                if (Intrinsics.areEqual(this.name, resolutionOption.name) && this.resolution == resolutionOption.resolution && this.titleRes == resolutionOption.titleRes && this.descriptionRes == resolutionOption.descriptionRes && Intrinsics.areEqual(this.size, resolutionOption.size) && this.bitRate == resolutionOption.bitRate && this.selected == resolutionOption.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash chains the fields in order with multiplier 31, using 1231 and 1237 as the
        // Boolean hash values. name and size must be non-null, since their hashCode is called
        // directly.
        return ((((this.size.hashCode() + (((((((this.name.hashCode() * 31) + this.resolution) * 31) + this.titleRes) * 31) + this.descriptionRes) * 31)) * 31) + this.bitRate) * 31) + (this.selected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        boolean selected = this.selected;
        StringBuilder sb = new StringBuilder("Resolution(name=");
        sb.append(this.name);
        sb.append(", resolution=");
        sb.append(this.resolution);
        sb.append(", titleRes=");
        // CameraUtils.appendAll receives both int values with their labels and the builder. The
        // text starts with "Resolution(" and the final helper is given the closing parenthesis.
        CameraUtils.appendAll(this.titleRes, this.descriptionRes, ", descriptionRes=", ", size=", sb);
        sb.append(this.size);
        sb.append(", bitRate=");
        sb.append(this.bitRate);
        sb.append(", selected=");
        return CameraUtils.appendBoolString(sb, selected, ")");
    }
}
