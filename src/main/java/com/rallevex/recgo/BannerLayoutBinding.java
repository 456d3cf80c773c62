/*
 * Binding for a layout with no variables. A static table maps six view ids to the indices 1 to 6.
 * A single dirty flag, read and written only under the instance lock, tracks whether a rebind is
 * pending.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class BannerLayoutBinding extends LayoutBinding {
    public static final SparseIntArray viewIdToIndex;
    /**
     * Zero means nothing is pending. invalidateAll sets it to 1 and executeBindings clears it.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.view_bg, 1);
        sparseIntArray.put(R.id.iv_banner, 2);
        sparseIntArray.put(R.id.tv_tip, 3);
        sparseIntArray.put(R.id.btn_done, 4);
        sparseIntArray.put(R.id.btn_done2, 5);
        sparseIntArray.put(R.id.v_bottom, 6);
    }

    public BannerLayoutBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, View view2) {
        super(dataBindingComponent, view, constraintLayout, view2);
    }

    // Clears the dirty flags.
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

    // Marks everything dirty and triggers a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the lock has been released.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field change needs a rebind.
        return false;
    }
}
