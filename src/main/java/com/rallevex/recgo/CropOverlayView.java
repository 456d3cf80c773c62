/*
 * Custom View that draws guide lines from a rectangle's edges out to the canvas borders, clipped
 * to a crop rectangle. Both rectangles are set from outside, and the paint and a reusable path are
 * created lazily on first use. onDraw draws nothing until dashRegion is set. After that it also
 * needs cropRect, whose getter throws if it is still unset.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class CropOverlayView extends View {

    /**
     * The Paint and Path are built on first access through LazyValue, so later draws reuse the
     * same objects.
     */
    public final LazyValue lazyPaint = new LazyValue(new DashAnimator(this, 0));
    public final LazyValue lazyPath = new LazyValue(new ObjectFactory2(20));
    public boolean dashEnabled;

    public final DashAnimator invalidator = new DashAnimator(this, 1);

    public RectF dashRegion;
    public RectF cropRect;

    private final Paint getPaint() {
        return (Paint) this.lazyPaint.getValue();
    }

    private final Path getPath() {
        return (Path) this.lazyPath.getValue();
    }

    public final RectF getCropRectF() {
        RectF rectF = this.cropRect;
        if (rectF != null) {
            return rectF;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cropRectF");
        throw null;
    }

    public final RectF getDashRegion() {
        RectF rectF = this.dashRegion;
        if (rectF != null) {
            return rectF;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dashRegion");
        throw null;
    }

    public CropOverlayView(Context context) {
        super(context, null, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null || this.dashRegion == null) {
            return;
        }
        // Throws if dashRegion was set before cropRect, because getCropRectF rejects a null field.
        RectF cropRectF = getCropRectF();
        int save = canvas.save();
        canvas.clipRect(cropRectF);
        // Each segment runs along the region's center line to the matching canvas edge. It is
        // skipped when the region already touches that edge. For a 1000x800 canvas and region
        // (200,300,600,500): left (0,400)-(200,400), right (600,400)-(1000,400), top
        // (400,0)-(400,300), bottom (400,500)-(400,800).
        try {
            if (this.getDashRegion().left > 0.0F) {
                // The shared path is reset before each segment so that earlier segments are not
                // drawn again.
                this.getPath().reset();
                this.getPath().moveTo(0.0F, this.getDashRegion().centerY());
                this.getPath().lineTo(this.getDashRegion().left, this.getDashRegion().centerY());
                canvas.drawPath(this.getPath(), this.getPaint());
            }
            if (this.getDashRegion().right < (float) canvas.getWidth()) {
                this.getPath().reset();
                this.getPath().moveTo(this.getDashRegion().right, this.getDashRegion().centerY());
                this.getPath().lineTo((float) canvas.getWidth(), this.getDashRegion().centerY());
                canvas.drawPath(this.getPath(), this.getPaint());
            }
            if (this.getDashRegion().top > 0.0F) {
                this.getPath().reset();
                this.getPath().moveTo(this.getDashRegion().centerX(), 0.0F);
                this.getPath().lineTo(this.getDashRegion().centerX(), this.getDashRegion().top);
                canvas.drawPath(this.getPath(), this.getPaint());
            }
            if (this.getDashRegion().bottom < (float) canvas.getHeight()) {
                this.getPath().reset();
                this.getPath().moveTo(this.getDashRegion().centerX(), this.getDashRegion().bottom);
                this.getPath().lineTo(this.getDashRegion().centerX(), (float) canvas.getHeight());
                canvas.drawPath(this.getPath(), this.getPaint());
            }
        } finally {
            // Restoring in finally removes the clip even if a draw call throws, so the clip does
            // not carry over into later drawing.
            canvas.restoreToCount(save);
        }
    }

    /**
     * Null is rejected with an exception, so the getter can only find the field unset before its
     * first assignment.
     */
    public final void setCropRectF(RectF rectF) {
        Intrinsics.checkNotNullParameter(rectF, "<set-?>");
        this.cropRect = rectF;
    }

    public final void setDashRegion(RectF rectF) {
        Intrinsics.checkNotNullParameter(rectF, "<set-?>");
        this.dashRegion = rectF;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch("", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
