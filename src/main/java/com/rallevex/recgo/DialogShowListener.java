/*
 * Expands a bottom sheet dialog fully each time it is shown, whatever kind the listener was built
 * with.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * When a bottom dialog shows, its sheet opens fully at once instead of stopping half way. kind is
 * the dialog it was made for (1 float window permission tip, 3 project more, 4 record more, 5
 * resolution); all open the same way.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;

    public DialogShowListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Any other dialog type is left untouched.
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        // Looks up the sheet container that Material defines; without it, nothing changes.
        View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            // With the collapsed state skipped, a drag down from the expanded state does not stop
            // at the peek height.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
