/*
 * Concrete binding for a list screen with an empty-state placeholder. The static id table tells
 * mapBindings which slot each view goes into, and the constructor hands the recycler, flow and
 * progress bar to MyRecordBinding. The dirty-flag methods keep the usual rebind cycle even though
 * no values are bound.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class EmptyStateBinding extends MyRecordBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until the constructor runs invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.iv_empty, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.flow_empty, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root at index 0 plus the five mapped ids at indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Flow) bindings[4], (ProgressBar) bindings[5], (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending in hasPendingBindings; executeBindings resets it
            // to 0 without touching any view, since no variables feed this layout.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
