/*
 * Custom view that draws a LayerRenderer's output clipped to clipBounds and stores a delete
 * callback for callers. Rendering uses a software layer, and each touch event goes to
 * DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class StickerView extends View {
    public final LayerRenderer drawer;
    public Provider3 deleteCallback;
    public RectF clipBounds;

    public StickerView(Context context) {
        super(context, null, 0);
        drawer = new LayerRenderer(context);
        // Puts this view in a software layer, so its drawing is not hardware accelerated.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public final Provider3 getDeleteCallback() {
        return deleteCallback;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF f = clipBounds;
        // Nothing beyond super's drawing happens until clipBounds is set.
        if (f == null || canvas == null) {
            return;
        }
        int saved = canvas.save();
        canvas.clipRect(f);
        try {
            drawer.draw(canvas);
        } finally {
            // restoreToCount in finally removes the clip even if draw throws, so later drawing on
            // this canvas is not clipped.
            canvas.restoreToCount(saved);
        }
    }

    public final void setDeleteCallback(Provider3 value) {
        deleteCallback = value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (0 != 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
