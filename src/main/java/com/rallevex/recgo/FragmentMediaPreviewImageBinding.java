/*
 * A data-binding class for a layout with no bound variables, so it only tracks whether a pass is
 * due: invalidateAll sets the dirty flag to 1 and requests a rebind, hasPendingBindings reports a
 * nonzero flag, and executeBindings sets it back to 0 without touching a view.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_sys_medai_preview_image (one image page of the system album's preview),
 * built by the media module's mapper: slot 1 the photo view, 2 the empty tip.
 */
public final class FragmentMediaPreviewImageBinding extends BaseDataBinding {
    /**
     * Static and shared by every instance: maps each view id to its slot in the bindings array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.photo_view, 1);
        viewsWithIds.put(R.id.empty_tip, 2);
    }

    public FragmentMediaPreviewImageBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the instance lock that hasPendingBindings and executeBindings also
            // take; requestRebind runs after the lock is released.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The layout binds no variables: a pass only clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
