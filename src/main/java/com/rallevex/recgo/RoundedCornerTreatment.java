package com.rallevex.recgo;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/** Material's RoundedCornerTreatment (a quarter circle of radius size * interpolation). */
public final class RoundedCornerTreatment extends CornerTreatment {
    @Override
    public final void getCornerPath(ShapePath arcPathBuilder, float angle, float f, float f2) {
        float f3 = f * f2;
        arcPathBuilder.reset(0.0f, f3, 180.0f, 90.0f);
        float f4 = f3 * 2.0f;
        // The arc's box is twice the radius wide, so the quarter circle ends on the top edge.
        arcPathBuilder.addArc(0.0f, 0.0f, f4, f4, 180.0f, 90.0f);
    }
}
