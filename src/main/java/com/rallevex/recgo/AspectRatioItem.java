/*
 * Value object for one aspect-ratio choice: the ratio, a drawable resource, a title resource and a
 * mutable selected flag. equals and hashCode both cover all four fields, so changing the selection
 * changes equality and the hash.
 */
package com.rallevex.recgo;

public final class AspectRatioItem {
    public final float aspectRatio;
    public final int aspectRatioDrawableRes;
    public final int aspectRatioTitleRes;
    /**
     * Starts false. Because equals and hashCode read it, changing it while the item is held in a
     * hash-based collection leaves the item filed under its old hash.
     */
    public boolean selected;

    public AspectRatioItem(float aspectRatio, int aspectRatioDrawableRes, int aspectRatioTitleRes) {
        this.aspectRatio = aspectRatio;
        this.aspectRatioDrawableRes = aspectRatioDrawableRes;
        this.aspectRatioTitleRes = aspectRatioTitleRes;
        this.selected = false;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AspectRatioItem) {
                AspectRatioItem aspectRatioItem = (AspectRatioItem)object;
                // Float.compare counts NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==,
                // which keeps equals consistent with floatToIntBits in hashCode.
                if (Float.compare(this.aspectRatio, aspectRatioItem.aspectRatio) == 0 && this.aspectRatioDrawableRes == aspectRatioItem.aspectRatioDrawableRes && this.aspectRatioTitleRes == aspectRatioItem.aspectRatioTitleRes && this.selected == aspectRatioItem.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int ratioBits = Float.floatToIntBits(this.aspectRatio);
        int drawableRes = this.aspectRatioDrawableRes;
        int titleRes = this.aspectRatioTitleRes;
        boolean isSelected = this.selected;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int selectedHash = isSelected ? 1231 : 1237;
        // Folds with the multiplier 31, letting int overflow wrap. For example, ratio bits r,
        // drawable 2, title 3 and unselected give ((r*31+2)*31+3)*31+1237.
        return ((ratioBits * 31 + drawableRes) * 31 + titleRes) * 31 + selectedHash;
    }

    @Override
    public final String toString() {
        float ratio = this.aspectRatio;
        int drawableRes = this.aspectRatioDrawableRes;
        int titleRes = this.aspectRatioTitleRes;
        boolean isSelected = this.selected;
        return "AspectRatio(aspectRatio=" + ratio + ", aspectRatioDrawableRes=" + drawableRes + ", aspectRatioTitleRes=" + titleRes + ", selected=" + isSelected + ")";
    }
}
