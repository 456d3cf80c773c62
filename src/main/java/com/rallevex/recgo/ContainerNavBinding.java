/*
 * Data binding for a layout with a pager container, a bottom navigation bar and a delete button,
 * and no bindable variables. Its only state is dirtyFlags, guarded by the object's own lock.
 * invalidateAll marks it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

public final class ContainerNavBinding extends MediaBinding2 {

    /**
     * Maps layout view ids to binding indices 1 to 3, and is filled once in the static block.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.container, 1);
        VIEW_IDS.put(R.id.nav, 2);
        VIEW_IDS.put(R.id.btn_delete, 3);
    }

    public ContainerNavBinding(DataBindingComponent component, View view, MaterialButton deleteBtn, ViewPager2 pager, ConstraintLayout constraintLayout, BottomNavigationView nav) {
        super(component, view, deleteBtn, pager, constraintLayout, nav);
    }

    /**
     * Returns false for every variable id, since this layout declares none to bind.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return handleFieldChange(localFieldId, fieldId, object);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * No observed field change ever triggers a rebind.
     */
    public final boolean handleFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
