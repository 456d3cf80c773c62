/*
 * Mutable 2D point for touch handling: it can copy another point, load a pointer's coordinates
 * from a MotionEvent, and measure an angle and a distance to another point. equals compares with
 * Float.compare, so NaN equals NaN but 0.0 and -0.0 differ, and hashCode uses the float bit
 * patterns to match that.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;

public final class PointerVector {
    public float x = 0;
    public float y = 0;

    @Override
    public final boolean equals(Object o){
        if (this == o) return true;
        if (!(o instanceof PointerVector)) return false;
        PointerVector other = (PointerVector) o;
        return (Float.compare(this.x, other.x) == 0) && (Float.compare(this.y, other.y) == 0);
    }

    @Override
    public final int hashCode() {
        int codeOfX = (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
        return codeOfX;
    }

    @Override
    public final String toString() {
        return "Vector(x=" + this.x + ", y=" + this.y + ")";
    }

    public final float angleTo(final PointerVector endPoint) {
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        // Result is in radians within [-π, π], for the vector from endPoint to this point: this
        // (0,1) and endPoint (0,0) give π/2.
        return (float)Math.atan2(this.y - endPoint.y, this.x - endPoint.x);
    }

    public final float distanceTo(final PointerVector endPoint) {
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        // Each coordinate's average deviation from the midpoint is half the gap, so the result is
        // half the Euclidean distance: (0,0) to (6,8) gives hypot(3,4) = 5.
        float midPointX = (this.x + endPoint.x) / 2;
        float midPointY = (this.y + endPoint.y) / 2;
        float x0 = (Math.abs(this.x - midPointX) + Math.abs(endPoint.x - midPointX)) / 2;
        float y0 = (Math.abs(this.y - midPointY) + Math.abs(endPoint.y - midPointY)) / 2;
        midPointX = (float)Math.hypot((double)x0, (double)y0);
        return midPointX;
    }

    public final void set(final PointerVector point) {
        Intrinsics.checkNotNullParameter(point, "point");
        final float p0 = point.x;
        final float p1 = point.y;
        this.x = p0;
        this.y = p1;
    }

    public final boolean updateFromEvent(final MotionEvent event, final int n) {
        Object result;
        try {
            // Looks up the pointer by id n. If the id is absent or either read throws, the error
            // is caught and false is returned, and x and y are left unchanged because they are
            // assigned only after both reads succeed.
            float newX = event.getX(event.findPointerIndex(n));
            float newY = event.getY(event.findPointerIndex(n));
            x = newX;
            y = newY;

            result = Boolean.TRUE;
        }
        catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        Boolean valid = (Boolean) (result instanceof kotlin.Result.Failure ? null : result);
        return valid != null ? valid.booleanValue() : false;
    }
}
