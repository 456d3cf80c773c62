/*
 * Data binding for a layout with no bound variables, whose only state is a dirty flag.
 * invalidateAll sets the flag to 1 and asks for a rebind, and executeBindings clears it to 0, so
 * hasPendingBindings reports true only between those two calls. setVariable accepts any variable,
 * and onFieldChange never asks for a rebind.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ActivityBinding extends LayoutBinding {
    /**
     * Zero means nothing is waiting to be bound, and 1 means a full rebind is pending; every read
     * and write in this class happens while holding the lock on this binding.
     */
    public long dirtyFlags;
    /**
     * Maps each view id in the layout to its index among the layout's views, numbered 1 to 7, and
     * is filled once when the class loads.
     */
    public static final SparseIntArray idToViewIndex;

    public ActivityBinding(DataBindingComponent cmp, View root, ConstraintLayout mainConstraint, View vBottom) {
        super(cmp, root, mainConstraint, vBottom);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use, so a
        // change made under that lock is visible here.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns true for any variable id and value, and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // The flag has already been set under the lock, so the rebind requested here finds pending
        // bindings.
        requestRebind();
    }

    static {
        idToViewIndex = new SparseIntArray();
        idToViewIndex.put(R.id.view_bg, 1);
        idToViewIndex.put(R.id.iv_banner, 2);
        idToViewIndex.put(R.id.btn_cancel, 3);
        idToViewIndex.put(R.id.tv_title, 4);
        idToViewIndex.put(R.id.btn_done, 5);
        idToViewIndex.put(R.id.btn_done2, 6);
        idToViewIndex.put(R.id.v_bottom, 7);
    }
}
