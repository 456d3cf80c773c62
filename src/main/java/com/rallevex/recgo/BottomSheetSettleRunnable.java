/*
 * Holds a sheet behavior, its view and a target state captured at construction, so that running it
 * later hands all three to the behavior's ç method with a false flag.
 */
package com.rallevex.recgo;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSettleRunnable implements Runnable
{
    public final BottomSheetBehavior behavior;
    
    public final View view;
    
    public final int state;
    
    public BottomSheetSettleRunnable(final BottomSheetBehavior behavior, final View view, final int state) {
        this.behavior = behavior;
        this.view = view;
        this.state = state;
    }
    
    @Override
    public final void run() {
        // asks the behavior to move the sheet view to the stored state
        this.behavior.ç(this.view, this.state, false);
    }
}
