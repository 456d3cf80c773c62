/*
 * Gesture handling for a zoomable image, working through an ImageZoomHelper's matrix, scales and
 * click listener. A confirmed single tap first notifies the click listener. It then reports
 * whether the tap fell inside the drawable's on-screen rectangle. A double tap steps the zoom
 * through three scale levels around the tap point.
 */
package com.rallevex.recgo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles single and double taps on the zoomable image.
 */
public final class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {
    public final ImageZoomHelper photoView;

    public PhotoGestureListener(ImageZoomHelper photoView) {
        this.photoView = photoView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ImageZoomHelper imageZoomHelper = this.photoView;
        // The click listener fires for every confirmed tap, even one outside the image.
        if (imageZoomHelper.onClickListener != null) {
            imageZoomHelper.onClickListener.onClick(imageZoomHelper.imageView);
        }
        // The matrix is brought back within bounds before it is read, so the display rect reflects
        // a valid matrix.
        imageZoomHelper.checkMatrixBounds();
        Matrix drawMatrix = this.photoView.getDrawMatrix();
        // The helper's displayRect field is reused and overwritten on each call, not allocated
        // fresh.
        RectF displayRect = this.photoView.displayRect;
        Drawable drawable = imageZoomHelper.imageView.getDrawable();
        if (drawable == null) {
            displayRect = null;
        } else {
            // Maps the drawable's intrinsic bounds through the draw matrix to get where the image
            // sits on screen.
            displayRect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
        }
        float x = e.getX();
        float y = e.getY();
        // Without a drawable, or with a tap outside the mapped rect, the tap is reported as
        // unhandled.
        if (displayRect == null || !displayRect.contains(x, y)) {
            return false;
        }
        displayRect.width();
        displayRect.height();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ImageZoomHelper imageZoomHelper = this.photoView;
        try {
            float scale = imageZoomHelper.getScale();
            float x = e.getX();
            float y = e.getY();
            // Cycles min to mid to max and back to min. For example, with mid 2 and max 3, scale 1
            // goes to 2, scale 2.5 goes to 3, and scale 3 returns to min.
            if (scale < imageZoomHelper.midScale) {
                imageZoomHelper.setScale(imageZoomHelper.midScale, x, y, true);
            } else {
                if (scale >= imageZoomHelper.midScale && scale < imageZoomHelper.maxScale) {
                    imageZoomHelper.setScale(imageZoomHelper.maxScale, x, y, true);
                } else {
                    imageZoomHelper.setScale(imageZoomHelper.minScale, x, y, true);
                }
            }
            return true;
        } catch (ArrayIndexOutOfBoundsException e2) {
            // An index error during scaling is swallowed, and the double tap still counts as
            // handled.
            return true;
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
