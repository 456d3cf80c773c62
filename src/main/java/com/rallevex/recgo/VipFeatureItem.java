/*
 * A value object pairing an image resource id and a title resource id; equality and the hash both
 * use the two ids.
 */
package com.rallevex.recgo;

public final class VipFeatureItem {

    public final int imageRes;

    public final int titleRes;

    public VipFeatureItem(int imageRes, int titleRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
    }

    @Override public final boolean equals(Object o) {
        return this == o
            || (o instanceof VipFeatureItem
                && ((VipFeatureItem) o).imageRes == this.imageRes
                && ((VipFeatureItem) o).titleRes == this.titleRes);
    }

    @Override public final int hashCode() {
        // Example: imageRes 2 and titleRes 3 hash to 31 * 2 + 3 = 65.
        return (31 * this.imageRes) + this.titleRes;
    }

    @Override public final String toString() {
        // Passes both ids and three literal text pieces to CameraUtils.joinFiveParts.
        return CameraUtils.joinFiveParts(this.imageRes, this.titleRes, "VipFeatureItem(imageRes=",", titleRes=",")");
    }
}
