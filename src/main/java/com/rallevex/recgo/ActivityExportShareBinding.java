/*
 * Binds the export-and-share screen's views, passing them to PlayerScreenBinding and keeping the
 * root ConstraintLayout again as rootLayout. A static map gives each view id its binding slot. The
 * screen binds no variables, so the binding state is only a dirty flag: invalidateAll sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports it. All flag access
 * is synchronized on the binding.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

public final class ActivityExportShareBinding extends PlayerScreenBinding {
    /**
     * Maps each layout view id to its binding index; the views listed here have no variables
     * bound.
     */
    public static final SparseIntArray viewIdMap;
    public static final SparseIntArray viewsWithIds;
    /**
     * 1 after invalidateAll, 0 after a binding pass; any non-zero value means a pass is pending.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public ActivityExportShareBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, ConstraintLayout constraintLayout, FrameLayout frameLayout, RelativeLayout relativeLayout, LinearLayoutCompat linearLayoutCompat, PlayerView playerView) {
        super(dataBindingComponent, view, materialButton, materialButton2, materialButton3, materialButton4, constraintLayout, frameLayout, relativeLayout, linearLayoutCompat, playerView);
        // The same ConstraintLayout is passed to the superclass and also kept here as rootLayout.
        this.rootLayout = constraintLayout;
    }

    static {
        // Filled once at class load, before any binding instance exists.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slots run from 1 to 8 in layout order, from the tool bar to the finish button.
        sparseIntArray.put(R.id.fl_tool_bar, 1);
        viewIdMap.put(R.id.btn_close, 2);
        viewIdMap.put(R.id.fl_video, 3);
        viewIdMap.put(R.id.videoView, 4);
        viewIdMap.put(R.id.btn_play, 5);
        viewIdMap.put(R.id.llActions, 6);
        viewIdMap.put(R.id.btn_share, 7);
        viewIdMap.put(R.id.btn_finish, 8);
        // viewsWithIds is the same array object as viewIdMap, so the two names always see the same
        // entries.
        viewsWithIds = viewIdMap;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing bound, a pass only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind request comes after the flag is set, so the pass it triggers sees the binding
        // as dirty.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }
}
