/*
 * Builds a path from line segments and keeps a parallel list of shadow drawers in pendingOps. Each
 * lineTo adds a GradientShadowDrawer for the line. A turn of at most 180 degrees between two lines
 * also adds a SectorShadowDrawer arc at the corner. The shared state is the start point, the last
 * point and the current heading. reset clears both lists. applyToPath replays only pathSegments
 * into an Android Path and passes the matrix to each segment.
 */
package com.rallevex.recgo;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ArcPathBuilder {
    public float startX;
    public float startY;
    public float lastX;
    public float lastY;
    public float angle;
    public float endAngle;
    public final ArrayList pathSegments = new ArrayList<>();
    public final ArrayList pendingOps = new ArrayList<>();

    public ArcPathBuilder() {
        // Starts at the origin heading 270 degrees, with zero sweep, so endAngle is also 270.
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void addRotation(float f) {
        float currentAngle = this.angle;
        if (currentAngle == f) {
            return;
        }
        // The clockwise difference, wrapped into 0 to 360. From a heading of 350 to 10 this is (10
        // - 350 + 360) % 360 = 20. From 10 to 350 it is 340, which gets no arc.
        float f2 = ((f - currentAngle) + 360.0f) % 360.0f;
        // only turns of at most 180 degrees get a connecting arc
        if (f2 > 180.0f) {
            return;
        }
        ArcShapePath arc = new ArcShapePath(this.lastX, this.lastY, this.lastX, this.lastY);
        arc.startAngle = this.angle;
        arc.sweepAngle = f2;
        this.pendingOps.add(new SectorShadowDrawer(arc));
        // The heading only moves here when an arc was added; lineTo sets it again anyway.
        this.angle = f;
    }

    public final void applyToPath(Matrix matrix, Path path) {
        ArrayList arrayList = this.pathSegments;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((PathOperation) arrayList.get(i)).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float f, float f2) {
        PathLineOperation lineOperation = new PathLineOperation();
        lineOperation.x = f;
        lineOperation.y = f2;
        this.pathSegments.add(lineOperation);
        GradientShadowDrawer shadowDrawer = new GradientShadowDrawer(lineOperation, this.lastX, this.lastY);
        // Headings carry a 270-degree offset from the shadow drawer's angle, matching the
        // constructor's default heading of 270.
        float angle = shadowDrawer.getAngle() + 270.0f;
        float angle2 = shadowDrawer.getAngle() + 270.0f;
        // The corner arc is queued before the line's own shadow, so pendingOps keeps drawing
        // order: corner, then line.
        addRotation(angle);
        this.pendingOps.add(shadowDrawer);
        this.angle = angle2;
        // The new end point becomes the origin of the next line's shadow and of any corner arc.
        this.lastX = f;
        this.lastY = f2;
    }

    public final void reset(float f, float f2, float f3, float f4) {
        this.startX = f;
        this.startY = f2;
        this.lastX = f;
        this.lastY = f2;
        this.angle = f3;
        // endAngle is the start heading plus the sweep, wrapped: a start of 270 with a sweep of
        // 180 gives 90.
        this.endAngle = (f3 + f4) % 360.0f;
        this.pathSegments.clear();
        this.pendingOps.clear();
    }
}
