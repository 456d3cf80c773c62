/*
 * Holds the sizes, paints and bounds used to draw a crop frame, with sizes given in
 * density-independent pixels and turned into pixels from the system display metrics. The
 * constructor computes every size and paint once; bounds is a mutable RectF and touchHelper is a
 * CropRegion given this overlay.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class CropOverlay {

    public final float maxHandleSize;
    public final float minHandleSize;
    public final float handleOffset;
    public final float labelOffset;
    public final boolean visible;
    public final Paint guidePaint;
    public final Paint handlePaint;
    public final Paint shadowPaint;
    public final Paint strokePaint;
    public final RectF bounds;
    public final CropRegion touchHelper;
    public boolean enabled;
    /** A handle of the frame is held (CropView draws the thirds grid then). */
    public boolean dragging;

    public CropOverlay(DoodleEditActivity context) {
        new Path();
        // Uses Resources.getSystem(), so sizes follow the system display density rather than any
        // per-activity configuration.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        Intrinsics.checkNotNull(metrics, "getDisplayMetrics(...)");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 30 becomes 30 × density pixels, for example 60
        // px at density 2.0.
        this.minHandleSize = TypedValue.applyDimension(1, (float) 30, metrics);
        this.maxHandleSize = TypedValue.applyDimension(1, (float) 80, metrics);
        float thinStrokeWidth = TypedValue.applyDimension(1, (float) 2, metrics);
        int color = Color.parseColor("#BBFF4140");
        float thickStrokeWidth = TypedValue.applyDimension(1, (float) 4, metrics);
        int handleColor = Color.parseColor("#FF4140");
        this.handleOffset = TypedValue.applyDimension(1, (float) -4, metrics);
        this.labelOffset = TypedValue.applyDimension(1, (float) 14, metrics);
        float guideWidth = TypedValue.applyDimension(1, (float) 1, metrics);
        int guideColor = Color.parseColor("#BBFFFFFF");
        // Black at alpha 119 of 255, a little under half opaque.
        int shadowColor = Color.argb(119, 0, 0, 0);
        this.touchHelper = new CropRegion(this);
        this.bounds = new RectF();
        this.strokePaint = ListenerHolder.createStrokePaint(thinStrokeWidth, color);
        // Half of the 4 dp width, so the handle stroke ends up 2 dp wide.
        this.handlePaint = ListenerHolder.createStrokePaint(thickStrokeWidth / (float) 2, handleColor);
        this.guidePaint = ListenerHolder.createStrokePaint(guideWidth, guideColor);
        Paint shadowPaintInstance = new Paint();
        shadowPaintInstance.setColor(shadowColor);
        this.shadowPaint = shadowPaintInstance;
        this.visible = true;
    }

}
