/*
 * Keeps its only binding state in dirtyFlags, always under the instance lock. invalidateAll sets
 * it to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero. setVariable accepts no variable id.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_custom_comment2: eight slots like dialog_custom_comment1, with a text view
 * (tv_title) in slot 3; only the root and the bottom spacer (slot 7) are fields.
 */
public final class DialogCustomComment2Binding extends LayoutBinding {
    /**
     * Maps seven view ids to slots 1 to 7 in one static table that every instance shares.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not invalidate, so nothing is pending until
     * invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.view_bg, 1);
        viewsWithIds.put(R.id.iv_banner, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_tip, 4);
        viewsWithIds.put(R.id.btn_done, 5);
        viewsWithIds.put(R.id.btn_done2, 6);
        viewsWithIds.put(R.id.v_bottom, 7);
    }

    public DialogCustomComment2Binding(DataBindingComponent component, View root, ConstraintLayout rootLayout, View vBottom) {
        super(component, root, rootLayout, vBottom);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        // requestRebind runs only after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
