/*
 * Immutable value object holding fourteen float sizes, widths, paddings and offsets, with
 * value-based equals, hashCode and toString. equals compares every field with Float.compare.
 * hashCode passes the same fields through HashCodes.mixFloat in the same order, so equal instances
 * hash alike.
 */
package com.rallevex.recgo;

public final class ClipStyle {
    public final float audioTitleTextSize;
    public final float bgRoundSize;
    public final float clipTextSize;
    public final float innerBarHeight;
    public final float innerBarWidth;
    public final float innerRoundSize;
    public final float outerBarWidth;
    public final float outerRoundSize;
    public final float rightWrapOffset;
    public final float selectStrokeWidth;
    public final float timeTextPaddingH;
    public final float timeTextPaddingV;
    public final float timeTextSize;
    public final float transitionLineWidth;

    /**
     * Every parameter is a float, so a swapped argument still compiles. Callers must pass the
     * values in this order, starting with outerRoundSize, which is not the field declaration
     * order.
     */
    public ClipStyle(final float outerRoundSize, final float innerRoundSize, final float outerBarWidth, final float innerBarWidth, final float innerBarHeight, final float selectStrokeWidth, final float bgRoundSize, final float timeTextSize, final float audioTitleTextSize, final float clipTextSize, final float timeTextPaddingH, final float timeTextPaddingV, final float rightWrapOffset, final float transitionLineWidth) {
        this.outerRoundSize = outerRoundSize;
        this.innerRoundSize = innerRoundSize;
        this.outerBarWidth = outerBarWidth;
        this.innerBarWidth = innerBarWidth;
        this.innerBarHeight = innerBarHeight;
        this.selectStrokeWidth = selectStrokeWidth;
        this.bgRoundSize = bgRoundSize;
        this.timeTextSize = timeTextSize;
        this.audioTitleTextSize = audioTitleTextSize;
        this.clipTextSize = clipTextSize;
        this.timeTextPaddingH = timeTextPaddingH;
        this.timeTextPaddingV = timeTextPaddingV;
        this.rightWrapOffset = rightWrapOffset;
        this.transitionLineWidth = transitionLineWidth;
    }

    @Override
    public final boolean equals(final Object other) {
        // Identity returns true at once. A null or non-ClipStyle argument fails the instanceof
        // test and returns false.
        if (this != other) {
            if (!(other instanceof ClipStyle)) {
                return false;
            }
            final ClipStyle clipStyle = (ClipStyle)other;
            // Float.compare rather than == keeps equals consistent with hashCode. Two NaN fields
            // count as equal, while 0.0f and -0.0f count as different, matching their distinct
            // floatToIntBits values.
            if (Float.compare(this.outerRoundSize, clipStyle.outerRoundSize) != 0 || Float.compare(this.innerRoundSize, clipStyle.innerRoundSize) != 0 || Float.compare(this.outerBarWidth, clipStyle.outerBarWidth) != 0 || Float.compare(this.innerBarWidth, clipStyle.innerBarWidth) != 0 || Float.compare(this.innerBarHeight, clipStyle.innerBarHeight) != 0 || Float.compare(this.selectStrokeWidth, clipStyle.selectStrokeWidth) != 0 || Float.compare(this.bgRoundSize, clipStyle.bgRoundSize) != 0 || Float.compare(this.timeTextSize, clipStyle.timeTextSize) != 0 || Float.compare(this.audioTitleTextSize, clipStyle.audioTitleTextSize) != 0 || Float.compare(this.clipTextSize, clipStyle.clipTextSize) != 0 || Float.compare(this.timeTextPaddingH, clipStyle.timeTextPaddingH) != 0 || Float.compare(this.timeTextPaddingV, clipStyle.timeTextPaddingV) != 0 || Float.compare(this.rightWrapOffset, clipStyle.rightWrapOffset) != 0 || Float.compare(this.transitionLineWidth, clipStyle.transitionLineWidth) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The first field's bit pattern times 31 seeds the hash. Each following line passes the
        // next field, the running result and 31 to HashCodes.mixFloat. Any field added to equals
        // must also be fed in here, or equal objects could hash differently.
        int result = Float.floatToIntBits(this.outerRoundSize) * 31;
        result = HashCodes.mixFloat(this.innerRoundSize, result, 31);
        result = HashCodes.mixFloat(this.outerBarWidth, result, 31);
        result = HashCodes.mixFloat(this.innerBarWidth, result, 31);
        result = HashCodes.mixFloat(this.innerBarHeight, result, 31);
        result = HashCodes.mixFloat(this.selectStrokeWidth, result, 31);
        result = HashCodes.mixFloat(this.bgRoundSize, result, 31);
        result = HashCodes.mixFloat(this.timeTextSize, result, 31);
        result = HashCodes.mixFloat(this.audioTitleTextSize, result, 31);
        result = HashCodes.mixFloat(this.clipTextSize, result, 31);
        result = HashCodes.mixFloat(this.timeTextPaddingH, result, 31);
        result = HashCodes.mixFloat(this.timeTextPaddingV, result, 31);
        result = HashCodes.mixFloat(this.rightWrapOffset, result, 31);
        // The last field's bit pattern is added to the running result without another
        // multiplication.
        return Float.floatToIntBits(this.transitionLineWidth) + result;
    }

    @Override
    public final String toString() {
        // The output is labelled SizeInfo rather than ClipStyle and lists all fourteen fields in
        // constructor order.
        return "SizeInfo(outerRoundSize=" + this.outerRoundSize + ", innerRoundSize=" + this.innerRoundSize + ", outerBarWidth=" + this.outerBarWidth + ", innerBarWidth=" + this.innerBarWidth + ", innerBarHeight=" + this.innerBarHeight + ", selectStrokeWidth=" + this.selectStrokeWidth + ", bgRoundSize=" + this.bgRoundSize + ", timeTextSize=" + this.timeTextSize + ", audioTitleTextSize=" + this.audioTitleTextSize + ", clipTextSize=" + this.clipTextSize + ", timeTextPaddingH=" + this.timeTextPaddingH + ", timeTextPaddingV=" + this.timeTextPaddingV + ", rightWrapOffset=" + this.rightWrapOffset + ", transitionLineWidth=" + this.transitionLineWidth + ')';
    }
}
