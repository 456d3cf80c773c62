package com.rallevex.recgo;

public final class RoundedCornerTreatment extends AppContainer {
    @Override // com.rallevex.recgo.AppContainer
    public final void getCornerPath(ArcPathBuilder arcPathBuilder, float f, float f2) {
        float f3 = f * f2;
        arcPathBuilder.reset(0.0f, f3, 180.0f, 90.0f);
        float f4 = f3 * 2.0f;
        ArcShapePath arcShapePath = new ArcShapePath(0.0f, 0.0f, f4, f4);
        arcShapePath.startAngle = 180.0f;
        arcShapePath.sweepAngle = 90.0f;
        arcPathBuilder.pathSegments.add(arcShapePath);
        Rectangle rectangle = new Rectangle(arcShapePath);
        arcPathBuilder.addRotation(180.0f);
        arcPathBuilder.pendingOps.add(rectangle);
        arcPathBuilder.angle = 270.0f;
        // The arc centre and radius both equal half the box side, so at 270 degrees the end point
        // is (r, 0), where the arc ends at the top edge.
        float f5 = (0.0f + f4) * 0.5f;
        float f6 = (f4 - 0.0f) / 2.0f;
        double d = 270.0f;
        arcPathBuilder.lastX = (((float) Math.cos(Math.toRadians(d))) * f6) + f5;
        arcPathBuilder.lastY = (f6 * ((float) Math.sin(Math.toRadians(d)))) + f5;
    }
}
