/*
 * Holds parallel arrays of sorted float keys and int values, compared by content, and resamples
 * them at new keys.
 */
package com.rallevex.recgo;

import java.util.Arrays;
import com.airbnb.lottie.utils.GammaEvaluator;

public final class LookupCurve {

	public final float[] xs;
	public final int[] ys;

	public LookupCurve(float[] xs, int[] ys) {
		this.xs = xs;
		this.ys = ys;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || LookupCurve.class != o.getClass()) {
			return false;
		}
		LookupCurve that = (LookupCurve) o;
		return Arrays.equals(xs, that.xs) && Arrays.equals(ys, that.ys);
	}

	@Override
	public int hashCode() {
		int result = Arrays.hashCode(xs);
		result = 31 * result + Arrays.hashCode(ys);
		return result;
	}

	/**
	 * Copies as many entries as that.ys holds, so both arrays of this curve must be at least that
	 * long.
	 */
	public void copyFrom(LookupCurve that) {
		for (int i = 0; i < that.ys.length; ++i) {
			this.xs[i] = that.xs[i];
			this.ys[i] = that.ys[i];
		}
	}

	/**
	 * Builds a curve for the given keys; each value is an exact match, an end value,
	 * or interpolated between the neighbouring keys.
	 */
	public LookupCurve mapValues(float[] xs) {
		int[] ys = new int[xs.length];
		for (int iIndex = 0; iIndex < xs.length; ++iIndex) {
			float x = xs[iIndex];
			// binarySearch needs this.xs sorted ascending; on a miss it returns minus the
			// insertion point, minus one.
			int i = Arrays.binarySearch(this.xs, x);
			if (i >= 0) {
				ys[iIndex] = this.ys[i];
				continue;
			}
			int ip = -(i + 1);
			if (ip == 0) {
				ys[iIndex] = this.ys[0];
			} else if (ip == this.ys.length) {
				ys[iIndex] = this.ys[this.ys.length - 1];
			} else {
				float x0 = this.xs[ip - 1];
				float x1 = this.xs[ip];
				// With keys [0, 10] and x = 5, the search returns -2, so ip is 1 and t = 0.5
				// blends the values at indices 0 and 1.
				float t = (x - x0) / (x1 - x0);
				int y0 = this.ys[ip - 1];
				int y1 = this.ys[ip];
				int y = GammaEvaluator.evaluate(t, y0, y1);
				ys[iIndex] = y;
			}
		}
		return new LookupCurve(xs, ys);
	}
}
