/*
 * Geometry of one crop frame. During a drag, CropView records the touch point, snapshot and
 * activeHandle, while rect holds the frame. update() rebuilds every handle area from rect, and
 * finishDrag() clears the held handle and lays the areas out again, so hit tests match the latest
 * frame.
 */
package com.rallevex.recgo;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The crop frame of a CropOverlay: the frame (rect), the area it may cover (bounds), the drag
 * state CropView keeps while a handle is held, and the touch areas of the handles, which
 * update() lays out around the frame (squares of the overlay's minHandleSize).
 */
public final class CropRegion {
    public final CropOverlay overlay;
    public final RectF rect = new RectF();
    public final RectF bounds = new RectF();
    /** The frame at touch-down; drags are computed from it. */
    public final RectF snapshot = new RectF();
    public final PointF touchPoint = new PointF();
    /** Inside the frame, away from its edges: moves the whole frame. */
    public final RectF moveArea = new RectF();
    public final RectF topLeftHandle = new RectF();
    public final RectF topRightHandle = new RectF();
    public final RectF bottomLeftHandle = new RectF();
    public final RectF bottomRightHandle = new RectF();
    public final RectF leftHandle = new RectF();
    public final RectF rightHandle = new RectF();
    public final RectF topHandle = new RectF();
    public final RectF bottomHandle = new RectF();
    /** Width / height the frame keeps; 0 = free. */
    public float aspectRatio;
    /** 0 none, 1 move, 2 top-left, 3 top, 4 top-right, 5 left, 6 right, 7 bottom-left, 8 bottom, 9 bottom-right. */
    public int activeHandle;
    public float rotation;
    /** Told the frame when a drag ends. */
    public LambdaDispatcher onChanged;

    public CropRegion(CropOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * An emptied or inverted area never contains a point, because RectF.contains first checks that
     * left is less than right and top is less than bottom.
     */
    public static boolean contains(float x, float y, RectF area) {
        return area.contains(x, y);
    }

    /** Lays out the handle areas around the current frame. */
    public void update() {
        // Example: minHandleSize 40 gives h 20. Then rect (100,100,300,200) yields moveArea
        // (120,120,280,180), topLeftHandle (80,80,120,120), leftHandle (80,120,120,180) and
        // topHandle (120,80,280,120).
        float h = overlay.minHandleSize / 2;
        RectF r = rect;
        moveArea.set(r.left + h, r.top + h, r.right - h, r.bottom - h);
        // A frame narrower or shorter than minHandleSize would invert moveArea, so it is cleared
        // and only the handles can be hit.
        if (moveArea.left > moveArea.right || moveArea.top > moveArea.bottom) {
            moveArea.setEmpty();
        }
        topLeftHandle.set(r.left - h, r.top - h, r.left + h, r.top + h);
        topRightHandle.set(r.right - h, r.top - h, r.right + h, r.top + h);
        bottomLeftHandle.set(r.left - h, r.bottom - h, r.left + h, r.bottom + h);
        bottomRightHandle.set(r.right - h, r.bottom - h, r.right + h, r.bottom + h);
        // On a frame smaller than minHandleSize these side areas invert and, like an emptied area,
        // never match a touch; the corners still do.
        leftHandle.set(r.left - h, r.top + h, r.left + h, r.bottom - h);
        rightHandle.set(r.right - h, r.top + h, r.right + h, r.bottom - h);
        topHandle.set(r.left + h, r.top - h, r.right - h, r.top + h);
        bottomHandle.set(r.left + h, r.bottom - h, r.right - h, r.bottom + h);
    }

    /** Ends a drag: nothing is held any more and the handles follow the new frame. */
    public void finishDrag() {
        activeHandle = 0;
        update();
    }
}
