/*
 * A Path that also records one PathAction for each moveTo, lineTo or quadTo call, in call order,
 * and empties that list together with the path on reset.
 */
package com.rallevex.recgo;

import android.graphics.Path;

import java.io.Serializable;
import java.util.LinkedList;

public final class RecordingPath extends Path implements Serializable {
    public final LinkedList<PathAction> segments = new LinkedList<>();

    @Override
    public final void lineTo(float x, float y) {
        // The PathAction carries no coordinates; only the number and order of these calls are
        // kept.
        segments.add(new PathAction());
        super.lineTo(x, y);
    }

    @Override
    public final void moveTo(float x, float y) {
        segments.add(new PathAction());
        super.moveTo(x, y);
    }

    @Override
    public final void quadTo(float x1, float y1, float x2, float y2) {
        segments.add(new PathAction());
        super.quadTo(x1, y1, x2, y2);
    }

    @Override
    public final void reset() {
        segments.clear();
        super.reset();
    }

}
