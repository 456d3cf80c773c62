/*
 * Gives, on demand, a corner-radius array or a gap computed from a ColorTableView. The kind is
 * fixed at construction, but cornerRadius is read on each invoke, so the result follows the view's
 * current value.
 */
package com.rallevex.recgo;

import com.rallevex.player.ui.widget.ColorTableView;

/**
 * Lazy values of the editor's ColorTableView picked by kind: 0 the corner radii of the first
 * colour cell (rounded on the start side), 1 those of the last cell (rounded on the end side), any
 * other kind the gap after the reset cell in pixels.
 */
public final class ViewFactory implements Provider3 {
    public final ColorTableView view;
    public final int kind;

    public ViewFactory(ColorTableView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        float r = view.cornerRadius;
        switch (kind) {
            case 0:
                // Four (x, y) radius pairs, starting top-left and going clockwise. With r = 8 this
                // gives 8,8,0,0,0,0,8,8: only the top-left and bottom-left corners are rounded.
                return new float[]{r, r, 0.0F, 0.0F, 0.0F, 0.0F, r, r};
            case 1:
                // The mirror image: the top-right and bottom-right pairs get r, and the left
                // corners stay square.
                return new float[]{0.0F, 0.0F, r, r, r, r, 0.0F, 0.0F};
            default:
                // Every kind besides 0 and 1 lands here, negative ones included; the result of
                // viewDpToPx is returned boxed as Object.
                return DensityUtils.viewDpToPx(10, view);
        }
    }
}
