package com.rallevex.recgo;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/** Material's OffsetEdgeTreatment: the delegate's edge, moved along it by offset. */
public final class OffsetShape extends EdgeTreatment {
    public final EdgeTreatment delegate;
    public final float offset;

    public OffsetShape(EdgeTreatment shape, float offset) {
        this.delegate = shape;
        this.offset = offset;
    }

    // Material's forceIntersection() is package-private, so this does not override it.
    public final boolean isMenuFragment() {
        return true;
    }

    @Override
    public final void getEdgePath(float x, float y, float s, ShapePath outPath) {
        // Only y moves, reduced by offset; x and s reach the delegate unchanged.
        this.delegate.getEdgePath(x, y - this.offset, s, outPath);
    }
}
