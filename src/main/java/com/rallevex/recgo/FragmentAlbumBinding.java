/*
 * Data-binding class for a layout with a RecyclerView and a ProgressBar and no bound variables. A
 * single dirty-flag word, guarded by the instance lock, records whether a rebind is pending.
 * invalidateAll sets it and requests a rebind, clearDirtyFlags zeroes it, and field changes are
 * never reported.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentAlbumBinding extends AlbumFragmentBinding {
    /**
     * Maps the two view ids to indices 1 and 2; it is filled once when the class loads.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.recycler, 1);
        viewsWithIds.put(R.id.progressBar, 2);
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind runs outside the lock, after the flag has been set where
        // hasPendingBindings can see it.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public FragmentAlbumBinding(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, progressBar, recyclerView);
    }
}
