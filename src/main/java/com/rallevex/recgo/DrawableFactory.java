/*
 * Supplies a fresh drawable on each invoke call, chosen by kind: kind 0 builds a rounded rectangle
 * with an opaque fill parsed from a six-digit hex string, and every other kind wraps the stored
 * view in a ViewBackground.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class DrawableFactory implements Provider3 {
    public final int kind;
    public final View view;

    public DrawableFactory(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // com.rallevex.recgo.Provider3
    public Object invoke() {
        switch (this.kind) {
            case 0:
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The 4 dp corner radius is converted to pixels using the stored view, so the
                // rounding scales with the view's screen density.
                gradientDrawable.setCornerRadius(DensityUtils.viewDpToPx(4, this.view));
                gradientDrawable.setColor(Color.parseColor("#FF4140"));
                return gradientDrawable;
            default:
                return new ViewBackground(this.view);
        }
    }
}
