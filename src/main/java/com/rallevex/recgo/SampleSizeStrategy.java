/*
 * Computes a scale factor and a rounding mode from four sizes, using the ratios of the third
 * argument to the first and of the fourth to the second. Four shared instances cover strategy
 * codes 0 to 3. OPTION registers DEFAULT under a Glide option key.
 */
package com.rallevex.recgo;

public final class SampleSizeStrategy {

    public final int sampleStrategy;

    public SampleSizeStrategy(int i) {
        this.sampleStrategy = i;
    }

    public final float calculateScaleFactor(int i, int i2, int i3, int i4) {
        switch (this.sampleStrategy) {
            case 0:
                // Code 0 takes code 2's factor but caps it at 1, so it never enlarges.
                return Math.min(1.0f, DOWNSAMPLE_AT_LEAST.calculateScaleFactor(i, i2, i3, i4));
            case 1:
                // Code 1 takes the larger ratio: 1000x500 with 200x200 gives max(0.2, 0.4) = 0.4.
                return Math.max(i3 / (float) i, i4 / (float) i2);
            case 2:
                // isRoundingOrdered is set true in the static block, so code 2 returns the smaller
                // ratio: the same example gives min(0.2, 0.4) = 0.2.
                if (isRoundingOrdered) {
                    return Math.min(i3 / (float) i, i4 / (float) i2);
                }
                // Integer division picks a power-of-two step: 1000x500 with 200x200 gives max(2,
                // 5) = 5, whose highest one bit is 4, so the factor is 0.25.
                int iMax2 = Math.max(i2 / i4, i / i3);
                if (iMax2 == 0) {
                    return 1.0f;
                }
                return 1.0f / Integer.highestOneBit(iMax2);
            default:
                return 1.0f;
        }
    }

    public final int calculateRoundingMode(int i, int i2, int i3, int i4) {
        switch (this.sampleStrategy) {
            case 0:
                // Code 0 reports mode 2 when no scaling is needed, and otherwise uses code 2's
                // mode.
                return calculateScaleFactor(i, i2, i3, i4) == 1.0f ? 2 : DOWNSAMPLE_AT_LEAST.calculateRoundingMode(i, i2, i3, i4);
            case 1:
                return 2;
            case 2:
                return isRoundingOrdered ? 2 : 1;
            default:
                return 2;
        }
    }

    /**
     * Static fields initialize in textual order. DEFAULT must follow DOWNSAMPLE_AT_LEAST_OR_EXACT,
     * and OPTION must follow DEFAULT, or each would capture null.
     */
    public static final SampleSizeStrategy DOWNSAMPLE_AT_LEAST = new SampleSizeStrategy(2);
    public static final SampleSizeStrategy DOWNSAMPLE_AT_MOST = new SampleSizeStrategy(0);
    public static final SampleSizeStrategy DOWNSAMPLE_AT_LEAST_OR_EXACT = new SampleSizeStrategy(1);
    public static final SampleSizeStrategy DOWNSAMPLE_NONE = new SampleSizeStrategy(3);
    public static final SampleSizeStrategy DEFAULT = DOWNSAMPLE_AT_LEAST_OR_EXACT;
    public static final com.bumptech.glide.load.Option<SampleSizeStrategy> OPTION = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
    public static final boolean isRoundingOrdered;
    static {
        isRoundingOrdered = true;
    }

}
