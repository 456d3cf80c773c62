/*
 * Computes one value for a ColorTableView, chosen by kind, each time invoke runs. The radii use
 * the view's cornerRadius as it stands at that call.
 */
package com.rallevex.recgo;

import android.graphics.drawable.BitmapDrawable;

import androidx.core.content.ContextCompat;

import com.rallevex.utils.view.ColorTableView;

/**
 * Lazy values of a ColorTableView picked by kind: 0 the corner radii of the first colour cell
 * (rounded on the start side), 1 those of the last cell (rounded on the end side), 2 the reset
 * cell's drawable, and any other kind the gap after the reset cell in pixels.
 */
public final class ValueProvider4 implements Provider3, kotlin.jvm.functions.Function0<Object> {
    public final ColorTableView view;
    public final int kind;

    public ValueProvider4(ColorTableView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        float r = view.cornerRadius;
        switch (kind) {
            case 0:
                // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so kind 0 rounds the left corners and kind 1 the right ones; with r = 8 kind 0
                // gives {8,8,0,0,0,0,8,8}.
                return new float[]{r, r, 0.0F, 0.0F, 0.0F, 0.0F, r, r};
            case 1:
                return new float[]{0.0F, 0.0F, r, r, r, r, 0.0F, 0.0F};
            case 2:
                return (BitmapDrawable) ContextCompat.getDrawable(view.getContext(), R.drawable.ic_color_none);
            default:
                return ColorTableView.dpToPx(10, view);
        }
    }
}
