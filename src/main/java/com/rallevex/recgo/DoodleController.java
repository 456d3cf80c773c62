/*
 * Contract for a drawing surface's controls: pen, color, size, shape, zoom scale, rotation and
 * horizontal mirroring.
 */
package com.rallevex.recgo;

public interface DoodleController {
    void setPen(Selection pen);

    void setZoomerScale(float zoomerScale);

    void setColor(DoodleColor color);

    void setSize(float size);

    int getDoodleRotation();

    void setDoodleRotation(int rotation);

    boolean getMirrorX();

    void setMirrorX(boolean flip);

    void setShape(GeneratedComponentMarker shape);
}
