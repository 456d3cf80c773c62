/*
 * Reusable arrays for a clip's outline: updateFromClip writes the unrotated corners and centre,
 * and mapBounds turns any x,y array into its bounding box. points needs at least 8 slots and
 * sourcePoints at least 2 before updateFromClip runs, or the copy fails.
 */
package com.rallevex.recgo;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.rallevex.player.model.Clip;

/**
 * Scratch buffers with which EditView works out where a clip lies on screen: the clip's four
 * corners (points), its centre (sourcePoints, mapped into destPoints), the axis-aligned box around
 * mapped corners (bounds), a matrix to undo the clip's rotation, and room for matrix values.
 */
public final class ClipBoundsHelper {
    public Matrix matrix;
    public float[] points;
    public float[] sourcePoints;
    public RectF bounds;
    public float[] destPoints;
    public float[] angleValues;

    /** Resets the corners and the centre to the clip's own size, before any matrix maps them. */
    public final void updateFromClip(Clip clip) {
        if (clip == null) {
            return;
        }
        float width = clip.getWidth();
        float height = clip.getHeight();
        // Corners go clockwise from the top-left as x,y pairs; a 200 by 100 clip gives (0,0),
        // (200,0), (200,100), (0,100) and the centre (100,50).
        float[] corners = {0.0f, 0.0f, width, 0.0f, width, height, 0.0f, height};
        System.arraycopy(corners, 0, points, 0, 8);
        sourcePoints[0] = width / 2.0f;
        sourcePoints[1] = height / 2.0f;
    }

    /** The smallest rectangle holding the x,y pairs of points. */
    public static void mapBounds(float[] points, RectF out) {
        // Starting at the extremes lets the first pair set every edge; an empty array leaves left
        // at MAX_VALUE and right at -MAX_VALUE, an inverted rectangle.
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        // The i + 1 bound skips a trailing odd value.
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        out.set(left, top, right, bottom);
    }
}
