/*
 * On click, turns the stored fraction into a whole percentage and passes it to the overlay's speed
 * update with false.
 */
package com.rallevex.recgo;

import android.view.View;

public final class ProgressClickListener implements View.OnClickListener {

    public final float fraction;

    public final OverlayState overlayState;

    public ProgressClickListener(OverlayState overlayState, float f) {
        this.overlayState = overlayState;
        this.fraction = f;
    }

    @Override
    public final void onClick(View view) {
        OverlayState overlayState = this.overlayState;
        // Truncates toward zero with no clamping, e.g. 0.25 gives 25 and 1.5 gives 150.
        int progress = (int) (this.fraction * 100);
        overlayState.updateSpeed(progress, false);
    }
}
