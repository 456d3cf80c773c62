/*
 * Parses a flat JSON number array into a gradient lookup curve of positions and ARGB colors. The
 * first stopCount groups of four values are position, red, green and blue in the 0 to 1 range. Any
 * values left after those groups are (position, opacity) pairs. When opacity pairs exist, color
 * and opacity positions are merged into one sorted list, and each merged position gets an RGB and
 * an alpha worked out from their own stops. stopCount is a field that persists across calls and
 * can be changed by parse.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.math.MathUtils;
import com.airbnb.lottie.utils.GammaEvaluator;

import java.util.ArrayList;
import java.util.Arrays;

public final class GradientStopParser implements ValueParser, ColorResolver {
    /**
     * Color stop count. At -1, the next parse derives it from the value count and keeps it for
     * later calls.
     */
    public int stopCount;

    public GradientStopParser(int stopCount) {
        this.stopCount = stopCount;
    }

    @Override
    public final int getRemoteVersion(Context context, String str, boolean z) {
        return 0;
    }

    // Values come as (position, red, green, blue) color stops, optionally followed by (position, opacity) pairs.
    @Override
    public final Object parse(JsonReaderBase jsonReader, float f) {
        int stopCount2;
        boolean z = false;
        ArrayList arrayList = new ArrayList();
        // When peek() returns 1, beginArray and the matching endArray wrap the read loop;
        // otherwise the numbers are read directly.
        if (jsonReader.peek() == 1) {
            z = true;
        }
        if (z) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            arrayList.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        // A single color written as four values starting with 1 becomes two identical stops, e.g.
        // [1, r, g, b] turns into [0, r, g, b, 1, r, g, b], and stopCount is set to 2 for this and
        // later calls.
        if (arrayList.size() == 4 && ((Float) arrayList.get(0)).floatValue() == 1.0f) {
            arrayList.set(0, 0f);
            arrayList.add(1f);
            arrayList.add(arrayList.get(1));
            arrayList.add(arrayList.get(2));
            arrayList.add(arrayList.get(3));
            stopCount = 2;
        }
        if (z) {
            jsonReader.endArray();
        }
        if (this.stopCount == -1) {
            this.stopCount = arrayList.size() / 4;
        }
        stopCount2 = this.stopCount;
        float[] fArr = new float[stopCount2];
        int[] iArr = new int[stopCount2];
        int i = 0;
        int i2 = 0;
        // The index modulo 4 selects position, red, green or blue. The color is stored when blue
        // arrives, with alpha fixed at 255. Channels scale by 255 and truncate, so 0.5 gives 127.
        for (int i3 = 0; i3 < (this.stopCount * 4); i3++) {
            int i4 = i3 / 4;
            double doubleValue = ((Float) arrayList.get(i3)).floatValue();
            int i5 = i3 % 4;
            if (i5 != 0) {
                if (i5 == 1) {
                    i2 = (int) (doubleValue * 255.0d);
                } else if (i5 == 2) {
                    i = (int) (doubleValue * 255.0d);
                } else if (i5 == 3) {
                    iArr[i4] = Color.argb(255, i2, i, (int) (doubleValue * 255.0d));
                }
            } else if (i4 > 0) {
                f = fArr[i4 - 1];
                // A position at or below the previous one is moved 0.01 past its own value. For
                // example, stops at 0.5 and 0.5 become 0.5 and 0.51, so equal positions stay
                // distinct.
                if (f >= ((float) doubleValue)) {
                    fArr[i4] = ((float) doubleValue) + 0.01f;
                } else {
                    fArr[i4] = (float) doubleValue;
                }
            } else {
                fArr[i4] = (float) doubleValue;
            }
        }
        LookupCurve lookupCurve = new LookupCurve(fArr, iArr);
        // With no values beyond the color groups there is no opacity data, and the color-only
        // curve is returned.
        if (arrayList.size() <= (this.stopCount * 4)) {
            return lookupCurve;
        }
        // For example, stopCount 2 with 12 values leaves 4 extra values, which make 2 opacity
        // stops.
        int stopCount3 = (arrayList.size() - (this.stopCount * 4)) / 2;
        float[] fArr2 = new float[stopCount3];
        float[] fArr3 = new float[stopCount3];
        int i6 = 0;
        for (int stopCount4 = this.stopCount * 4; stopCount4 < arrayList.size(); stopCount4++) {
            // stopCount*4 is even, so the parity of the absolute index puts positions on even
            // indices and opacities on odd ones.
            if (stopCount4 % 2 == 0) {
                fArr2[i6] = ((Float) arrayList.get(stopCount4)).floatValue();
            } else {
                fArr3[i6] = ((Float) arrayList.get(stopCount4)).floatValue();
                i6++;
            }
        }
        float[] fArr4 = lookupCurve.xs;
        // With no color stops, the opacity positions are used as they are.
        if (fArr4.length == 0) {
            fArr4 = fArr2;
        } else if (stopCount3 != 0) {
            // Merge color stop positions and opacity stop positions, dropping duplicates
            int length = stopCount3 + fArr4.length;
            float[] fArr5 = new float[length];
            int i7 = 0;
            int i8 = 0;
            int i9 = 0;
            for (int i10 = 0; i10 < length; i10++) {
                float f2;
                float f3;
                if (i7 < fArr4.length) {
                    f2 = fArr4[i7];
                } else {
                    f2 = Float.NaN;
                }
                if (i8 < stopCount3) {
                    f3 = fArr2[i8];
                } else {
                    f3 = Float.NaN;
                }
                // NaN marks an exhausted list. Equal positions fill one slot and advance both
                // sides, and i9 counts them so the unused trailing slots are cut off. For example,
                // [0, 1] and [0, 0.5, 1] fill 5 slots to [0, 0.5, 1, NaN, NaN], and with i9 = 2
                // the result is [0, 0.5, 1].
                if (Float.isNaN(f3) || f2 < f3) {
                    fArr5[i10] = f2;
                    i7++;
                } else if (Float.isNaN(f2) || f3 < f2) {
                    fArr5[i10] = f3;
                    i8++;
                } else {
                    fArr5[i10] = f2;
                    i7++;
                    i8++;
                    i9++;
                }
            }
            if (i9 != 0) {
                fArr4 = Arrays.copyOf(fArr5, length - i9);
            } else {
                fArr4 = fArr5;
            }
        }
        int[] iArr2 = new int[fArr4.length];
        for (int i11 = 0; i11 < fArr4.length; i11++) {
            float f4 = fArr4[i11];
            int binarySearch = Arrays.binarySearch(fArr, f4);
            int binarySearch2 = Arrays.binarySearch(fArr2, f4);
            // A position found among the color stops keeps that stop's RGB. Its alpha is the first
            // opacity at or before the first opacity position, or the last opacity past the end.
            // Otherwise it is linearly interpolated between the two opacity stops that bracket it.
            if (binarySearch >= 0 && binarySearch2 <= 0) {
                int color = iArr[binarySearch];
                float f5;
                if (stopCount3 >= 2 && !(f4 <= fArr2[0])) {
                    int i12 = 1;
                    while (true) {
                        if (i12 >= stopCount3) {
                            throw new IllegalArgumentException("Unreachable code.");
                        } else if (!(fArr2[i12] < f4) || i12 == stopCount3 - 1) {
                            if (fArr2[i12] <= f4) {
                                f5 = fArr3[i12];
                            } else {
                                f5 = MathUtils.lerp(fArr3[i12 - 1], fArr3[i12], (f4 - fArr2[i12 - 1]) / (fArr2[i12] - fArr2[i12 - 1]));
                            }
                            break;
                        } else {
                            i12++;
                        }
                    }
                } else {
                    f5 = fArr3[0];
                }
                iArr2[i11] = Color.argb((int) (f5 * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
            } else {
                // Otherwise the alpha is the opacity at the position's search index, or at its
                // insertion point, without interpolation. The RGB is gamma-blended between the two
                // color stops that bracket the position, or taken from the last color stop at or
                // past the end.
                if (binarySearch2 < 0) {
                    binarySearch2 = -(binarySearch2 + 1);
                }
                float f3 = fArr3[binarySearch2];
                if (stopCount2 >= 2 && f4 != fArr[0]) {
                    int i13 = 1;
                    while (true) {
                        if (i13 >= stopCount2) {
                            throw new IllegalArgumentException("Unreachable code.");
                        } else if (!(fArr[i13] < f4) || i13 == stopCount2 - 1) {
                            if (i13 == stopCount2 - 1 && f4 >= fArr[i13]) {
                                iArr2[i11] = Color.argb((int) (f3 * 255.0f), Color.red(iArr[i13]), Color.green(iArr[i13]), Color.blue(iArr[i13]));
                            } else {
                                int blended = GammaEvaluator.evaluate((f4 - fArr[i13 - 1]) / (fArr[i13] - fArr[i13 - 1]), iArr[i13 - 1], iArr[i13]);
                                iArr2[i11] = Color.argb((int) (f3 * 255.0f), Color.red(blended), Color.green(blended), Color.blue(blended));
                            }
                            break;
                        } else {
                            i13++;
                        }
                    }
                } else {
                    // With fewer than two color stops, or at the first color stop, the first color
                    // is used unchanged, including its alpha of 255.
                    iArr2[i11] = iArr[0];
                }
            }
        }
        return new LookupCurve(fArr4, iArr2);
    }

    @Override
    public final int getLocalVersion(Context context, String str) {
        // May report -1 before the first parse has derived a count.
        return this.stopCount;
    }

    /**
     * Leaves stopCount at 0 rather than -1, so no count is derived from the input.
     */
    public GradientStopParser() {
    }
}
