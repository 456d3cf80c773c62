/*
 * A data binding for a layout with no variables: the only state it keeps is the pending-rebind
 * mark. invalidateAll sets the mark and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. All three read or write dirtyFlags under the object's lock.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated implementation of MediaFragmentBinding: slot 0 is the root, 1 the grid, 2 the empty
 * tip, 3 the loading bar. The layout has no variables.
 */
public final class FragmentMediaBinding extends MediaFragmentBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Only these ids get slots; the root view is not listed here.
        viewsWithIds.put(R.id.recycler, 1);
        viewsWithIds.put(R.id.tv_empty, 2);
        viewsWithIds.put(R.id.progressBar, 3);
    }

    /**
     * A nonzero value means a rebind is pending; 1 is the only value ever set.
     */
    public long dirtyFlags;

    public FragmentMediaBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView emptyTip,
                                ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, emptyTip, progressBar, recyclerView);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write to the views, so executing only clears
            // the mark.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the lock is released, once the mark is set, so the scheduled rebind sees
        // it.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the caller that the layout accepts no variable id.
        return false;
    }
}
