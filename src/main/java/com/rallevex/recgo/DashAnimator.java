/*
 * A provider whose result depends on kind. Kind 0 builds and returns a new dashed Paint on each
 * call; every other kind hides the view and returns Unit.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

/**
 * Values and actions of CropOverlayView picked by kind: 0 builds the paint of the dashed
 * alignment guides (white, 1dp, 4dp dashes), any other kind hides the guides (EditView removes a
 * pending hide before it shows them again).
 */
public final class DashAnimator implements Provider3 {
    public final CropOverlayView view;
    public final int kind;

    public DashAnimator(CropOverlayView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            // dash serves as both the drawn and the skipped length, so half the guide is drawn: if
            // dash comes out as 8 px, 8 px are drawn, then 8 px skipped.
            float dash = DensityUtils.viewDpToPx(4, view);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtils.viewDpToPx(1, view));
            paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0.0f));
            return paint;
        }
        // INVISIBLE keeps the view's layout space, unlike GONE, so hiding it does not reflow its
        // parent.
        view.setVisibility(View.INVISIBLE);
        return kotlin.Unit.INSTANCE;
    }
}
