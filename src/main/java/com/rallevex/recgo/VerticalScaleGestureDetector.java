/*
 * Scale detector that remembers the Y of the last two touch events and uses them to limit
 * quick-scale gestures to the drag direction.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class VerticalScaleGestureDetector
    extends ScaleGestureDetector {
    
    public float previousY;
    
    public float currentY;

    public VerticalScaleGestureDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener) {
        super(context, listener);
    }
    
    @Override
    public final float getScaleFactor() {
        float scaleFactor = super.getScaleFactor();
        // During a quick scale, only allow scaling that matches the vertical drag direction.
        if (this.isQuickScaleEnabled() && super.getCurrentSpan() == super.getCurrentSpanY()) {
            // When the span is purely vertical, dragging down allows only zoom-in and dragging up
            // only zoom-out, clamped to 0.8..1.25. For example, a downward drag with factor 1.4
            // gives 1.25, and with factor 0.9 gives 1.0.
            if ((currentY > previousY) && (scaleFactor > 1.0F) || (currentY < previousY) && (scaleFactor < 1.0F)) {
                return Math.max(0.8F, Math.min(scaleFactor, 1.25F));
            }
            return 1.0F;
        }
        return scaleFactor;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        previousY = currentY;
        currentY = event.getY();
        // On a new press both values are set to the touch Y, so no stale movement carries over.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            previousY = event.getY();
        }
        return result;
    }
}
