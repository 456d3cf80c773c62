/*
 * Keeps a bottom sheet expanded. As soon as the user starts dragging it, the state is set back to
 * STATE_EXPANDED, so a drag can never collapse or hide the sheet.
 */
package com.rallevex.recgo;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Registered by OnShowListener on a bottom-sheet dialog it has just opened expanded (kind = the
 * dialog's type). A drag does not collapse or hide the sheet: it goes back to expanded.
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final BottomSheetBehavior behavior;

    public SheetCallback(int kind, BottomSheetBehavior behavior) {
        this.kind = kind;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Only the start of a drag is caught. Settling, collapsed or hidden states set from code
        // pass through untouched.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Slide offsets need no handling because the state is reset as soon as a drag starts.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
