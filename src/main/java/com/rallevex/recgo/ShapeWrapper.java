/*
 * Keyframe copy that also holds a Path from its start point to its end point, built once in the
 * constructor and rebuilt by updatePath.
 */
package com.rallevex.recgo;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

public final class ShapeWrapper extends Keyframe {
    public Path path;
    public final Keyframe source;

    public ShapeWrapper(LottieComposition videoConfigHolder, Keyframe keyframe) {
        // Both values are cast to PointF, so the source keyframe must hold points.
        super(videoConfigHolder, (PointF) keyframe.startValue, (PointF) keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.source = keyframe;
        updatePath();
    }

    // Rebuilds the path from start to end point, curved through the source's control points when they are set.
    public final void updatePath() {
        Object end = this.endValue;
        Object start = this.startValue;
        // When the two points coincide, or either is null, the path is not replaced; if that is
        // true on the first build, path stays null.
        boolean samePoint = end != null && start != null && ((PointF) start).equals(((PointF) end).x, ((PointF) end).y);
        if (start != null) {
            Object currentEnd = this.endValue;
            if (currentEnd != null && !samePoint) {
                PointF from = (PointF) start;
                PointF to = (PointF) currentEnd;
                Keyframe keyframe = this.source;
                PointF cp1 = keyframe.pathCp1;
                PointF cp2 = keyframe.pathCp2;
                Path newPath = new Path();
                newPath.moveTo(from.x, from.y);
                // Control points are offsets from the ends. From (0,0) to (10,0) with cp1 (2,5)
                // and cp2 (-2,5), the curve's controls are (2,5) and (8,5). Two zero-length
                // offsets give a straight line.
                if (cp1 != null && cp2 != null && (cp1.length() != 0.0f || cp2.length() != 0.0f)) {
                    float x = from.x;
                    float c1x = cp1.x + x;
                    float c1y = from.y + cp1.y;
                    float x1 = to.x;
                    float c2x = x1 + cp2.x;
                    float y = to.y;
                    newPath.cubicTo(c1x, c1y, c2x, y + cp2.y, x1, y);
                } else {
                    newPath.lineTo(to.x, to.y);
                }
                this.path = newPath;
            }
        }
    }
}
