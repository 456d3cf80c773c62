/*
 * Immutable size, translation, scale and rotation with value equality; toString also prints a
 * fixed color that is not a field.
 */
package com.rallevex.recgo;

/**
 * Size and transform of a stroke; the color is fixed.
 */
public final class StrokeParams implements SupportMarker {

	public static final StrokeParams ZERO = new StrokeParams(0, 0, 0f, 0f, 0f, 0f);

	public final int width;
	public final int height;
	/**
	 * Translation in x-axis
	 */
	public final float translateX;
	/**
	 * Translation in y-axis
	 */
	public final float translateY;
	/**
	 * Scaling
	 */
	public final float scale;
	/**
	 * Rotation
	 */
	public final float rotation;

	public StrokeParams(int width, int height, float translateX, float translateY, float scale, float rotation) {
		this.width = width;
		this.height = height;
		this.translateX = translateX;
		this.translateY = translateY;
		this.scale = scale;
		this.rotation = rotation;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof is enough here because the class is final, so no subclass can break symmetry.
		if (!(o instanceof StrokeParams)) return false;
		StrokeParams that = (StrokeParams) o;
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
		return width == that.width &&
				height == that.height &&
				Float.compare(that.translateX, translateX) == 0 &&
				Float.compare(that.translateY, translateY) == 0 &&
				Float.compare(that.scale, scale) == 0 &&
				Float.compare(that.rotation, rotation) == 0;
	}

	@Override
	public int hashCode() {
		// Starts from width and height, for example 2 by 3 gives (2*31+3)*31 = 2015, then folds in
		// the three floats through HashCodes.mixFloat.
		int result = (width * 31 + height) * 31;
		result = HashCodes.mixFloat(translateX, result, 31);
		result = HashCodes.mixFloat(translateY, result, 31);
		result = HashCodes.mixFloat(scale, result, 31);
		// floatToIntBits agrees with Float.compare, mapping every NaN to one value and separating
		// 0.0f from -0.0f.
		return (Float.floatToIntBits(rotation) + result) * 31 - 0x00010000;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("StrokeParams(");
		sb.append("width=").append(width);
		sb.append(", height=").append(height);
		sb.append(", translateX=").append(translateX);
		sb.append(", translateY=").append(translateY);
		sb.append(", scale=").append(scale);
		sb.append(", rotation=").append(rotation);
		sb.append(", color=-65536");
		sb.append(")");
		return sb.toString();
	}
}
