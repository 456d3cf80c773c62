/*
 * On a global layout pass, forces the bottom sheet of an ImportExportDialog fully open with zero
 * peek height. Only the default branch exists, so caseId does not change the behavior.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int caseId;
    public final Object target;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.caseId) {
            default:
                ImportExportDialog importExportDialog = (ImportExportDialog) this.target;
                AppCompatDialog cancelableDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) importExportDialog.getDialog();
                // Both non-null checks throw NullPointerException if the dialog has not been
                // created yet or has no design_bottom_sheet view. The listener must therefore run
                // only once those views exist.
                Intrinsics.checkNotNull(cancelableDialog);
                FrameLayout bottomSheet = (FrameLayout) cancelableDialog.findViewById(R.id.design_bottom_sheet);
                Intrinsics.checkNotNull(bottomSheet);
                BottomSheetBehavior from = BottomSheetBehavior.from(bottomSheet);
                // 3 is BottomSheetBehavior.STATE_EXPANDED; with a peek height of 0, a collapsed
                // sheet shows none of its content.
                from.setState(3);
                from.setPeekHeight(0);
                return;
        }
    }

    public LayoutListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }
}
